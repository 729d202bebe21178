/*
 * Ends the scan sign-in request on the main thread by closing the loading dialog, then shows
 * either a network error toast or the server message.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;

/**
 * 扫码签到的回复：没有回复提示网络错误，否则把服务端的消息显示在对话框里（关闭对话框即关闭扫一扫）
 */
class CaptureHandler extends Handler {
	final MipcaActivityCapture activity;

	CaptureHandler(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		if (msg.obj == null) {
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
		} else {
			BaseResponse response = (BaseResponse) msg.obj;
			// Any non-null obj is cast to BaseResponse. Its success flag is not checked, so
			// failure messages appear in the same dialog as successes.
			activity.showConfirmDialog2(activity, null, response.getMessage(), null, null, null);
		}
	}
}
