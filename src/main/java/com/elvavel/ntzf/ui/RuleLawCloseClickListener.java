package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * Closes the laws list page when the back button is clicked
 */
class RuleLawCloseClickListener implements View.OnClickListener {

  private final RuleLawListActivity activity;

  RuleLawCloseClickListener(RuleLawListActivity activity) {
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
