/*
 * Passes a finished request's response to AddMediation1Activity by posting it as a Message with
 * code 2026 to the activity's resultHandler, so it is handled on that handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class AddMediationCallback2 implements RequestCallback{
	
	AddMediationCallback2(AddMediation1Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onRequestFinish(BaseResponse result) {
			Message msg = this.activity.resultHandler.obtainMessage();
			msg.obj=result;
			msg.what=2026;
			this.activity.resultHandler.sendMessage(msg);
		
	}

	@Override
	public void onNotLogin(BaseResponse data) {
		
	}

	final AddMediation1Activity activity;
}
