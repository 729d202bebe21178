/*
 * Forwards a questionnaire page load-more reply to the fragment's handler as message 103, where
 * PageHandler passes it to onDataLoaded on the handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 问卷页加载更多的回复：以 103 交给页面的 handler，由它把较早的问卷接在后面
 */
class PageLoadMoreCallback implements RequestCallback {
	final QuestionnairePageFragment fragment;

	PageLoadMoreCallback(QuestionnairePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// null（网络失败）也照样交出去
		Message msg = fragment.handler.obtainMessage();
		msg.obj = response;
		msg.what = 103;
		fragment.handler.sendMessage(msg);
	}

	/**
	 * 列表不需要登录，这里不做处理
	 */
	@Override
	public void onNotLogin(BaseResponse response) {

	}
}
