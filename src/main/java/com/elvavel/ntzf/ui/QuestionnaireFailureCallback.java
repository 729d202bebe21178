package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.bean.BaseResponse;

class QuestionnaireFailureCallback implements RequestCallback{
	final MyQuestionnaireActivity activity;

	QuestionnaireFailureCallback(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// Posts the response as code 103, which the handler routes to handleListResponse. A
		// null response is passed on unchanged.
		Message msg = activity.handler.obtainMessage();
		msg.obj = response;
		msg.what = 103;
		activity.handler.sendMessage(msg);
	}

	/**
	 * Left empty, so a not-logged-in result posts nothing.
	 */
	@Override
	public void onNotLogin(BaseResponse response) {
		
	}

}
