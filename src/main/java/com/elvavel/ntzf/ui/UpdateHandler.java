/*
 * Drives the download notification and the outcome of a version check on the main thread. Message
 * 101 from DownloadThread updates the notification's text and progress bar. At 100 percent it
 * swaps the bar for footer text and makes a tap on the notification open the downloaded APK for
 * install. Message 100 removes the notification, and message 102 either starts a download or shows
 * the server's message.
 */
package com.elvavel.ntzf.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.UpdateResponse;
import com.elvavel.ntzf.config.LogUtil;

class UpdateHandler extends Handler {
    final ComprehensiveGovernActivity activity;

    UpdateHandler(ComprehensiveGovernActivity comprehensiveGovernActivity) {
        activity = comprehensiveGovernActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 101:
                int progress = message.arg1;
                // The text is the percent followed by the size string: arg1 30 with obj (1.5M/5M)
                // gives 30%(1.5M/5M).
                activity.downloadNotification.contentView.setTextViewText(R.id.expand_header_title,
                        progress + "%" + message.obj);
                activity.downloadNotification.contentView.setProgressBar(R.id.expand_progress, 100, progress, false);
                if (progress == 100) {
                    activity.downloadNotification.contentView.setViewVisibility(R.id.expand_footer_text, View.VISIBLE);
                    activity.downloadNotification.contentView.setViewVisibility(R.id.expand_progress, View.GONE);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(activity.apkFile), "application/vnd.android.package-archive");
                    // FLAG_UPDATE_CURRENT updates the extras of an existing PendingIntent with
                    // request code 100 instead of creating another.
                    activity.downloadNotification.contentIntent = PendingIntent.getActivity(activity, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // Every update reuses notification id 100, so each call replaces the same
                // notification, and cancel(100) below removes it.
                activity.notificationManager.notify(100, activity.downloadNotification);
                break;
            case 100: // 下载失败
                activity.notificationManager.cancel(100);
                break;
            case 102:
                if (message.obj != null) {
                    UpdateResponse response = (UpdateResponse) message.obj;
                    LogUtil.log("Ming", "版本信息=======" + response.toString());
                    // A reply with null data does nothing; with data, success starts the download
                    // and failure shows the server's message.
                    if (response.getData() != null) {
                        if (response.getSuccess()) {
                            activity.downloadApk(response.getData().getVersionurl(), response.getData().getVersionnumber());
                        } else {
                            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
