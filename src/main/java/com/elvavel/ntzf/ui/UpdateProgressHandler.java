/*
 * Drives the update download for PeoplePoliceFragment. Message 102 carries a version-check reply
 * and starts downloadApk, 101 writes download progress into the fragment's notification, and 100
 * removes that notification. All of them use notification id 100, so each progress post replaces
 * the previous one.
 */
package com.elvavel.ntzf.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.UpdateResponse;

class UpdateProgressHandler extends Handler {
	final PeoplePoliceFragment fragment;
	
	UpdateProgressHandler(PeoplePoliceFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101: {
            int progress = msg.arg1;
            // With arg1 = 45, the text becomes "45%" followed by msg.obj, and the bar is set to 45
            // out of a fixed maximum of 100.
            fragment.notification.contentView.setTextViewText(R.id.ntfy_update_percent, progress+"%"+msg.obj);
            fragment.notification.contentView.setProgressBar(R.id.ntfy_update_progress, 100, progress, false);
            // Once the download completes, tapping the notification opens the APK installer
            if(progress==100){
                fragment.notification.contentView.setViewVisibility(R.id.ntfy_update_downloaded, View.VISIBLE);
                fragment.notification.contentView.setViewVisibility(R.id.ntfy_update_progress, View.GONE);
                Intent install = new Intent();
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setAction(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(fragment.apkFile),"application/vnd.android.package-archive");
                // FLAG_UPDATE_CURRENT keeps one pending intent for request code 100 and refreshes
                // its data; NEW_TASK is set because the installer is launched from the
                // notification, outside any activity task.
                PendingIntent pendingIntent = PendingIntent.getActivity(fragment.activity, 100, install, PendingIntent.FLAG_UPDATE_CURRENT);
                fragment.notification.contentIntent = pendingIntent;
            }
            fragment.notificationManager.notify(100, fragment.notification);
            break;
        }
		case 100: { // 下载失败
			fragment.notificationManager.cancel(100);
			break;
		}
		case 102: {
			// A null reply, or one without a phoneversionbean, is ignored, so no download starts.
			if (msg.obj != null) {
				UpdateResponse response = (UpdateResponse) msg.obj;
				if (response.getPhoneversionbean() != null) {
					fragment.downloadApk(response.getPhoneversionbean().getVersionurl(), response.getPhoneversionbean().getVersionnumber());
				} 
			}
			break;
		}
		default:
			break;
		}
	}
}
