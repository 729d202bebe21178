package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class UpdateRequestCallback implements RequestCallback {
	
	final UpdateCheckAction2 owner;
	
	UpdateRequestCallback(UpdateCheckAction2 owner) {
		this.owner = owner;
	}

	@Override
	public void onNotLogin(BaseResponse arg0) {
		
	}

	@Override
	public void onRequestFinish(BaseResponse arg0) {
		Message msg = owner.owner.fragment.downloadHandler.obtainMessage();
		msg.obj = arg0;
		msg.what = 102;
		owner.owner.fragment.downloadHandler.sendMessage(msg);
	}

}
