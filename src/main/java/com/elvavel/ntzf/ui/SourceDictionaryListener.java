/*
 * Forwards the reply of the 1009 dictionary request to MediationDisputesActivity's handler. The
 * what code lets that shared handler tell this reply apart from the 2025 and 2026 replies. A
 * not-logged-in reply is dropped.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 字典 1009（来源（发生地点））的回复：以 1009 交给列表页的 handler，填入筛选列表
 */
class SourceDictionaryListener implements RequestCallback {

	final MediationDisputesActivity activity;

	SourceDictionaryListener(MediationDisputesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = response;
		msg.what = 1009;
		activity.handler.sendMessage(msg);
	}

	/**
	 * 未登录时不做处理（列表请求本身会转到登录）
	 */
	@Override
	public void onNotLogin(BaseResponse response) {

	}
}
