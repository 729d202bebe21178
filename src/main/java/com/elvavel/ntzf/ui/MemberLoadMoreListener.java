/*
 * Forwards a load-more reply to MemberListActivity's handler as message 103, so that MemberHandler
 * processes it on the handler's thread rather than the caller's. A null response is forwarded as
 * is, and not-logged-in replies are dropped.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 加载更多的回复交给成员列表的 handler（103）；未登录不处理。
 */
class MemberLoadMoreListener implements RequestCallback {

	final MemberListActivity activity;

	MemberLoadMoreListener(MemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = response;
		msg.what = 103;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onNotLogin(BaseResponse response) {
	}
}
