package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * Search page request callback that ignores the not-logged-in state
 */
class SearchQuietCallback implements RequestCallback {

  private final SearchActivity activity;

  SearchQuietCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestFinish(BaseResponse response) {
    // Posts code 103, so its results reach onMoreResult like the other 103 callbacks.
    Message msg = activity.messageHandler.obtainMessage();
    msg.obj = response;
    msg.what = 103;
    activity.messageHandler.sendMessage(msg);
  }

  /**
   * Empty body, so a not-logged-in reply never reaches logoutToLogin.
   */
  @Override
  public void onNotLogin(BaseResponse response) {
  }

}
