/*
 * Passes the report list response to messageHandler as code 101, which ReportListHandler routes to
 * onListResult; a not-logged-in reply calls logoutToLogin instead.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * Report list to request a callback
 */
class ReportListCallback implements RequestCallback {

  private final ReportListActivity activity;

  ReportListCallback(ReportListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestFinish(BaseResponse response) {
    Message msg = activity.messageHandler.obtainMessage();
    msg.obj = response;
    msg.what = 101;
    activity.messageHandler.sendMessage(msg);
  }

  @Override
  public void onNotLogin(BaseResponse response) {
    activity.logoutToLogin();
  }

}
