/*
 * Hands a finished request back to AddMediation1Activity by posting the response as a what-2027
 * message to its resultHandler. This way the result is processed on that handler's thread, not on
 * the request's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class MediationRequestCallback implements RequestCallback {

	final AddMediation1Activity activity;

	MediationRequestCallback(AddMediation1Activity activity){
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = activity.resultHandler.obtainMessage();
		msg.obj = response;
        msg.what = 2027;
        activity.resultHandler.sendMessage(msg);
	}

	@Override
	public void onNotLogin(BaseResponse response) {

	}

}
