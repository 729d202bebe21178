/*
 * Forwards a finished request's response to the fragment's handler as message 103, which
 * NewsHandler routes to handleLoadMoreResult on the handler's thread; a not-logged-in response is
 * ignored.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class NewsFailureCallback implements RequestCallback {
	
	final NewsListFragment fragment;
	
	NewsFailureCallback(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNotLogin(BaseResponse response) {
		
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = fragment.handler.obtainMessage();
		msg.obj = response;
		msg.what = 103;
		fragment.handler.sendMessage(msg);
	}
}
