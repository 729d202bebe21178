/*
 * Passes the report list data response to messageHandler as code 103, which ReportListHandler
 * routes to onMoreResult; a not-logged-in reply calls logoutToLogin instead.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * Report list query data callback
 */
class ReportListDataCallback implements RequestCallback {

  private final ReportListActivity activity;

  ReportListDataCallback(ReportListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestFinish(BaseResponse response) {
    Message msg = activity.messageHandler.obtainMessage();
    msg.obj = response;
    msg.what = 103;
    activity.messageHandler.sendMessage(msg);
  }

  @Override
  public void onNotLogin(BaseResponse response) {
    activity.logoutToLogin();
  }

}
