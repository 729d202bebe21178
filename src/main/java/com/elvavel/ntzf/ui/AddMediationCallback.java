/*
 * Hands the add-mediation response to the activity's resultHandler as message 1009, so it is
 * processed on that handler's thread instead of the request's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * Add mediation request callback
 */
class AddMediationCallback implements RequestCallback {

  private final AddMediation1Activity activity;

  AddMediationCallback(AddMediation1Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestFinish(BaseResponse response) {
    Message msg = activity.resultHandler.obtainMessage();
    msg.obj = response;
    msg.what = 1009;
    activity.resultHandler.sendMessage(msg);
  }

  /**
   * The empty body means a not-logged-in reply is ignored and never reaches the activity.
   */
  @Override
  public void onNotLogin(BaseResponse response) {
  }

}
