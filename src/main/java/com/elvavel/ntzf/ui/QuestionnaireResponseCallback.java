/*
 * Request callback that posts the response to the activity's handler as code 102, the refresh
 * case; a null response is forwarded as is, and not-logged-in responses are ignored.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.bean.BaseResponse;

class QuestionnaireResponseCallback implements RequestCallback{
	final MyQuestionnaireActivity activity;

	QuestionnaireResponseCallback(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = response;
		msg.what = 102;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onNotLogin(BaseResponse response) {
		
	}

}
