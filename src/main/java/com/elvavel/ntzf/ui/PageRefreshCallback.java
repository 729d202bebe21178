/*
 * Forwards a questionnaire page pull-to-refresh reply to the fragment's handler as message 102,
 * where PageHandler passes it to onNewerDataLoaded on the handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 问卷页下拉刷新的回复：以 102 交给页面的 handler，由它把较新的问卷放到前面
 */
class PageRefreshCallback implements RequestCallback {
	final QuestionnairePageFragment fragment;

	PageRefreshCallback(QuestionnairePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// null（网络失败）也照样交出去
		Message msg = fragment.handler.obtainMessage();
		msg.obj = response;
		msg.what = 102;
		fragment.handler.sendMessage(msg);
	}

	/**
	 * 列表不需要登录，这里不做处理
	 */
	@Override
	public void onNotLogin(BaseResponse response) {

	}
}
