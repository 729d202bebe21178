package com.elvavel.ntzf.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavel.ntzf.R;

/**
 * Report the activity to listen to the input box state to determine the "submit" button should be clickable
 */
class ReportSubmitButtonWatcher implements TextWatcher {

  private final ReportInfoDetailEditActivity activity;

  ReportSubmitButtonWatcher(ReportInfoDetailEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Called after every edit of a watched field. The state is worked out again from all inputs, not
   * just the one that changed.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    // Both inputs must be filled and the receiver text must be set
    if (activity.titleEdit.getText().length() > 0 &&
        activity.descriptionEdit.getText().length() > 0 &&
        activity.receiverText.getText().length() > 0) {
      // The enabled flag and the background always switch together, so the button's look matches
      // whether it can be clicked.
      activity.submitButton.setEnabled(true);
      activity.submitButton.setBackgroundResource(R.drawable.button_round);
    } else {
      activity.submitButton.setEnabled(false);
      activity.submitButton.setBackgroundResource(R.drawable.round_disable_btn);
    }
  }

}
