package com.elvavel.ntzf.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.config.LogUtil;
import com.elvavel.ntzf.config.PrefsUtil;

/**
 * "Change your password" page callback message processing thread
 */
class ResetPswHandler extends Handler {

  private final ResetPswActivity activity;

  ResetPswHandler(ResetPswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // The dialog is dismissed first, so it closes whatever the outcome.
    activity.dismissLoading();
    BaseResponse response = (BaseResponse) msg.obj;
    // A null response is a network failure; a refused change shows the server's message and
    // keeps the page open.
    if (response == null) {
      Toast.makeText(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
    } else if (!response.getSuccess()) {
      Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    } else {
      LogUtil.log("Zed", response.toString());
      // Local cache new password
      SharedPreferences.Editor editor = PrefsUtil.getEditor(null);
      editor.putString("password", activity.newPsw);
      // commit writes synchronously, so the stored value is in place before finish.
      editor.commit();
      Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
      // close
      activity.finish();
    }

  }

}
