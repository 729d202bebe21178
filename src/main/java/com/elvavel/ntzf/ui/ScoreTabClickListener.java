package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;

import com.elvavel.ntzf.R;

/**
 * When the score details page click Tab option when you switch data sets
 */
class ScoreTabClickListener implements View.OnClickListener {

  private final ScoreDetailActivity activity;

  ScoreTabClickListener(ScoreDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Modify the currently clicked on background
    ViewGroup group = (ViewGroup) view.getParent();
    for (int i = 0; i < group.getChildCount(); i++) {
      if (view == group.getChildAt(i)) {
        group.getChildAt(i).setBackgroundResource(R.color.check_gray);
      } else {
        group.getChildAt(i).setBackgroundResource(R.drawable.white_btn_selector);
      }
    }
    // Set up the data
    switch (view.getId()) {
      case R.id.service_one:
        // The adapter reads activity.services, so it is notified after each load to redraw from
        // the new data.
        activity.loadPeriodOne();
        activity.serviceAdapter.notifyDataSetChanged();
        break;
      case R.id.service_two:
        activity.loadPeriodTwo();
        activity.serviceAdapter.notifyDataSetChanged();
        break;
    }
  }

}
