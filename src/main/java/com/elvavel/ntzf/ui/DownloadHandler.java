/*
 * Drives MainActivity's self-update. A check reply may call startDownload. Progress messages
 * redraw the custom notification with id 100, and a full download installs activity.apkFile. The
 * flag activity.isUpdating links these steps.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.PhoneVersionBean;
import com.elvavel.ntzf.bean.UpdateResponse;

/**
 * 主界面的版本检查和下载进度。
 * 102：版本检查的回复（可能为 null），服务端版本与当前版本不同时开始下载；
 * 101：下载进度（arg1 百分比，obj 已下载/总大小），更新通知栏，到 100 时安装；
 * 100：下载失败，取消通知。
 */
class DownloadHandler extends Handler {
	final MainActivity activity;

	DownloadHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			UpdateResponse response = (UpdateResponse) msg.obj;
			if (response == null || !response.getSuccess() || response.getData() == null) {
				break;
			}
			PhoneVersionBean latest = response.getData();
			// Any version string not equal to MyApplication.version starts a download. isUpdating
			// blocks a second start while one is running.
			if (latest.getVersionnumber() != null && !latest.getVersionnumber().equals(MyApplication.version)
					&& !activity.isUpdating) {
				activity.isUpdating = true;
				activity.startDownload(latest.getVersionurl(), latest.getVersionnumber());
			}
			break;
		case 101:
			int percent = msg.arg1;
			activity.downloadNotification.contentView.setTextViewText(R.id.custom_notification_text,
					activity.getString(R.string.download_progress) + percent + "%" + msg.obj);
			activity.downloadNotification.contentView.setProgressBar(R.id.custom_notification_progress, 100,
					percent, false);
			// Reusing id 100 updates the same notification instead of stacking new ones, and the
			// failure case cancels it by that id.
			activity.notificationManager.notify(100, activity.downloadNotification);
			// 100 可能收到两次，只安装一次
			if (percent == 100 && activity.isUpdating) {
				// Cleared before installing, so a repeated 100 finds it false and skips the second
				// install.
				activity.isUpdating = false;
				activity.installApk(activity.apkFile);
			}
			break;
		case 100: // 下载失败
			activity.notificationManager.cancel(100);
			break;
		}
	}
}
