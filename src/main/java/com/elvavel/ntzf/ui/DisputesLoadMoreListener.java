/*
 * Callback for the load-more request. It posts the response to activity.handler with what 103,
 * where DisputesHandler2 calls handleLoadResponse without closing the loading dialog.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

/**
 * 加载更多的回复：以 103 交给列表页的 handler，由它把较早的纠纷接在后面
 */
class DisputesLoadMoreListener implements RequestCallback {

	final MediationDisputesActivity activity;

	DisputesLoadMoreListener(MediationDisputesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// null（网络失败）也照样交出去
		Message msg = activity.handler.obtainMessage();
		msg.obj = response;
		msg.what = 103;
		activity.handler.sendMessage(msg);
	}

	/**
	 * 会话失效：与第一页一样转到登录
	 */
	@Override
	public void onNotLogin(BaseResponse response) {
		activity.onNotLogin(response);
	}
}
