/*
 * Passes each finished request's response, null included, to downloadHandler, whose handleMessage
 * does the work on that handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 将请求结果以消息 102 转发给 MainActivity 的 Handler
 */
class ResponseForwarder implements RequestCallback {

	final MainActivity activity;

	ResponseForwarder(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = activity.downloadHandler.obtainMessage();
		msg.obj = response;
		msg.what = 102;
		activity.downloadHandler.sendMessage(msg);
	}

	/**
	 * Empty body: a not-logged-in result sends no message.
	 */
	@Override
	public void onNotLogin(BaseResponse baseResponse) {
	}

}
