/*
 * Network callback for dictionary list 1009. It passes the response to the activity's panelHandler
 * as a Message with what 1009, so the response is handled on that handler's thread rather than the
 * caller's.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 字典列表1009接口的回调
 */
class DictionaryCallback1009 implements RequestCallback {
	/**
	 * 表单编辑页
	 */
	final AddMediationActivity activity;

	/**
	 * 构造函数
	 * @param activity 表单编辑页
	 */
	DictionaryCallback1009(AddMediationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse result) {
		Message msg = activity.panelHandler.obtainMessage();
		msg.obj = result;
		msg.what = 1009;
		activity.panelHandler.sendMessage(msg);

	}

	/**
	 * A not-logged-in response posts nothing to panelHandler.
	 */
	@Override
	public void onNotLogin(BaseResponse result) {

	}
}
