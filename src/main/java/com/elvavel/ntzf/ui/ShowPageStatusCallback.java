/*
 * Posts a finished request's response to ShowPageActivity's handler with code 102, where
 * ShowPageHandler passes it to showFirstPage on that handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class ShowPageStatusCallback implements RequestCallback {
	
	ShowPageStatusCallback(ShowPageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onRequestFinish(BaseResponse resp) {
		Message m = this.activity.handler.obtainMessage();
		m.obj=resp;
		m.what = 102;
		this.activity.handler.sendMessage(m);
	}

	@Override
	public void onNotLogin(BaseResponse resp) {
		
	}

	final ShowPageActivity activity;

}
