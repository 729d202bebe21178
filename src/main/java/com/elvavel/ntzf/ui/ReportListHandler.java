/*
 * Routes report list responses by message code on the handler's thread: 101 to onListResult, 102
 * to onRetryResult, 103 to onMoreResult; other codes are dropped.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Report list activity message processing thread
 */
class ReportListHandler extends Handler {

  private final ReportListActivity activity;

  ReportListHandler(ReportListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 101:
        activity.onListResult(msg.obj);
        break;
      case 102:
        activity.onRetryResult(msg.obj);
        break;
      case 103:
        activity.onMoreResult(msg.obj);
        break;
    }
  }

}
