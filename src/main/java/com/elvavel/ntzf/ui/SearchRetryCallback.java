/*
 * Passes a search response to messageHandler as code 102, which SearchHandler routes to
 * onRetryResult; a not-logged-in reply calls logoutToLogin instead.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * Search page request callback
 */
class SearchRetryCallback implements RequestCallback {
  private final SearchActivity activity;

  SearchRetryCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestFinish(BaseResponse response) {
    Message msg = activity.messageHandler.obtainMessage();
    msg.obj = response;
    msg.what = 102;
    activity.messageHandler.sendMessage(msg);
  }

  @Override
  public void onNotLogin(BaseResponse response) {
      activity.logoutToLogin();
  }

}
