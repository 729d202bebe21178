/*
 * Receives the prize screen's request result on the main thread and fills the activity from it, or
 * shows a toast on failure.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.QuestionnaireResponse;

class PrizeResponseHandler extends Handler {

	final PrizeActivity activity;
	
	PrizeResponseHandler(PrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed first, whatever the outcome.
		activity.dismissLoading();
		
		BaseResponse baseResponse = (BaseResponse) msg.obj;
		// A null obj is treated as a failed request.
		if (baseResponse == null) {
			Toast.makeText(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
		} else {
			QuestionnaireResponse response = (QuestionnaireResponse) msg.obj;
			if (response.getSuccess()) {
				// Stored before the show calls, which read activity.questionnaire.
				activity.questionnaire = response.getData();
				activity.showQuestionnaireInfo();
				activity.showPrizeUsers(activity.questionnaire.getHjyh());
				activity.setRightImage(R.drawable.share_icon);
				// The share icon and its click handling appear only after a successful response.
				activity.getRightView().setOnClickListener(activity.clickListener);
			} else {
				Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
