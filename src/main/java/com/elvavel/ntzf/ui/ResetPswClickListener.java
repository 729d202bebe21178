/*
 * Handles the change-password page's commit and back buttons, with commit passing the three
 * entered passwords to resetPassword.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * "Change your password" page events, including return, reset password button
 */
class ResetPswClickListener implements View.OnClickListener {

  private final ResetPswActivity activity;

  ResetPswClickListener(ResetPswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_commit:
        // The trimmed values are stored on the activity before the call, because ResetPswHandler
        // later caches activity.newPsw after a successful reply.
        activity.oldPsw = activity.oldPswEdit.getText().toString().trim();
        activity.newPsw = activity.newPswEdit.getText().toString().trim();
        activity.confirmPsw = activity.confirmPswEdit.getText().toString().trim();
        activity.resetPassword(activity.oldPsw, activity.newPsw, activity.confirmPsw);
        break;
      case R.id.btn_back:
        activity.finish();
        break;
    }
  }

}
