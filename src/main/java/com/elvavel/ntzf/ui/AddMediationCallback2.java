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
			Message m = this.activity.resultHandler.obtainMessage();
			m.obj=result;
			m.what=2026;
			this.activity.resultHandler.sendMessage(m);
		
	}

	@Override
	public void onNotLogin(BaseResponse data) {
		
	}

	final AddMediation1Activity activity;
}
