package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * Event score details page listener, the event containing the return button
 */
class ScoreDetailCloseListener implements View.OnClickListener {

  private final ScoreDetailActivity activity;

  ScoreDetailCloseListener(ScoreDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Only the back button is handled. Clicks from any other view are ignored.
    switch (view.getId()) {
      case R.id.btn_back:
        activity.finish();
        break;
      default:
        break;
    }
  }

}
