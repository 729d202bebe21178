/*
 * Applies ApkDownloadThread's messages to the fragment's download notification on the handler's
 * thread. A what-101 message updates the text and bar of its RemoteViews and re-posts it under id
 * 100. A what-100 message cancels that same id.
 */
package com.elvavel.ntzf.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavel.ntzf.R;

class DownloadProgressHandler extends Handler {
    final UserPageFragment fragment;

    DownloadProgressHandler(UserPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:       //更新进度
                final int percent = msg.arg1;
                // Joins the percent with the thread's size string, giving text such as
                // "48%(1.2M/2.5M)".
                fragment.downloadNotification.contentView.setTextViewText(R.id.download_notification_progress_text, percent + "%" + msg.obj);
                fragment.downloadNotification.contentView.setProgressBar(R.id.download_notification_progress_bar, 100, percent, false);

                // Only the final message carries 100. It shows the done marker, hides the bar, and
                // makes a tap on the notification open fragment.apkFile with the APK MIME type.
                if(percent == 100){
                    fragment.downloadNotification.contentView.setViewVisibility(R.id.download_notification_progress_yes,View.VISIBLE);
                    fragment.downloadNotification.contentView.setViewVisibility(R.id.download_notification_progress_bar,View.GONE);
                    Intent intentApk = new Intent();
                    // The activity is started from a notification rather than from an activity, so
                    // it needs a new task.
                    intentApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentApk.setAction(Intent.ACTION_VIEW);
                    intentApk.setDataAndType(Uri.fromFile(fragment.apkFile), "application/vnd.android.package-archive");
                    // FLAG_UPDATE_CURRENT lets a later download replace the extras of an existing
                    // PendingIntent with request code 100.
                    PendingIntent pendingIntentApk = PendingIntent.getActivity(fragment.context, 100, intentApk, PendingIntent.FLAG_UPDATE_CURRENT);
                    fragment.downloadNotification.contentIntent = pendingIntentApk;
                }

                // Reusing id 100 updates the same notification in place rather than stacking new
                // ones.
                fragment.notificationManager.notify(100, fragment.downloadNotification);//显示通知
                break;
            case 100:       //下载失败
                fragment.notificationManager.cancel(100);
                break;
        }
    }

}
