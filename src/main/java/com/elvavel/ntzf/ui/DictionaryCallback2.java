/*
 * Forwards the dispute-type dictionary result, including null, to
 * AddMediation1Activity.resultHandler under what 2025, so it is handled on that handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 字典 2025（纠纷类型）的回复：以 2025 交给申请页的 resultHandler
 */
class DictionaryCallback2 implements RequestCallback {

	final AddMediation1Activity activity;

	DictionaryCallback2(AddMediation1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// obtainMessage takes a pooled Message already targeted at resultHandler.
		Message msg = activity.resultHandler.obtainMessage();
		msg.obj = response;
		msg.what = 2025;
		activity.resultHandler.sendMessage(msg);
	}

	/**
	 * 未登录时不做处理
	 */
	@Override
	public void onNotLogin(BaseResponse response) {

	}
}
