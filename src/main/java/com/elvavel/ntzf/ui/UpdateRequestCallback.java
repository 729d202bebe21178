/*
 * Forwards the version-check reply to PeoplePoliceFragment's downloadHandler as message 102,
 * reaching the fragment through UpdateCheckAction2 and its owning click listener; a not-logged-in
 * reply is ignored.
 */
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
	public void onNotLogin(BaseResponse response) {
		
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = owner.owner.fragment.downloadHandler.obtainMessage();
		msg.obj = response;
		msg.what = 102;
		owner.owner.fragment.downloadHandler.sendMessage(msg);
	}

}
