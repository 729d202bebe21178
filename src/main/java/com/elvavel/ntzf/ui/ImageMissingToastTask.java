package com.elvavel.ntzf.ui;

import android.widget.Toast;

/**
 * Toast shown when a report upload fails because the picture no longer exists
 */
class ImageMissingToastTask implements Runnable {

  private final ReportInfoDetailEditActivity activity;

  /**
   * Keeps the activity only as the toast's context. Run this on a thread with a Looper, because
   * Toast.makeText needs one.
   */
  ImageMissingToastTask(ReportInfoDetailEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Toast.makeText(activity, "上传失败,图片不存在", Toast.LENGTH_SHORT).show();
  }

}
