/*
 * Posts a finished request's response to ShowPageActivity's handler with code 103, where
 * ShowPageHandler passes it to showRefreshedPage on that handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class ShowPageActionCallback implements RequestCallback {
	
	ShowPageActionCallback(ShowPageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
			Message m = this.activity.handler.obtainMessage();
			m.obj=response;
			m.what = 103;
			this.activity.handler.sendMessage(m);
	}

	@Override
	public void onNotLogin(BaseResponse data) {
		
	}

	final ShowPageActivity activity;

}
