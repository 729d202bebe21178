package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * Report list activity to listen to click on the event, including the back button and the report button.
 */
class ReportListClickListener implements View.OnClickListener {

  private final ReportListActivity activity;

  ReportListClickListener(ReportListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        activity.finish();
        break;
      case R.id.btn_report:
        Intent intent = new Intent(activity, ReportInfoDetailEditActivity.class);
        // The report button opens the edit page with isEdit set to true. A list item opens it with
        // a fid instead.
        intent.putExtra("isEdit", true);
        // Request code 0 sends the result back to the list activity when the edit page closes.
        activity.startActivityForResult(intent, 0);
        break;
    }
  }

}
