/*
 * Both outcomes post msgMain to SplashActivity's handler, so the splash moves on whether
 * auto-login succeeds, fails or finds no session. Only a non-null successful reply, cast to
 * LoginResponse, has its user saved through LoginActivity.keepUser, and that happens before the
 * message is sent.
 */
package com.elvavel.ntzf.ui;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.LoginResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 启动页自动登录的结果：成功时保存用户信息；无论结果如何都发 241，补足展示时间后进入主界面。
 */
class SplashLoginCallback implements RequestCallback {
	final SplashActivity activity;

	SplashLoginCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		if (response != null && response.getSuccess()) {
			LoginActivity.keepUser(((LoginResponse) response).getData());
		}
		activity.handler.sendEmptyMessage(activity.msgMain);
	}

	@Override
	public void onNotLogin(BaseResponse response) {
		activity.handler.sendEmptyMessage(activity.msgMain);
	}
}
