/*
 * On onConfirm, starts the update download by passing the response's version URL and version
 * number to downloadApk on the activity reached through updateCallback.owner.owner.
 */
package com.elvavel.ntzf.ui;

import com.elvavel.ntzf.bean.UpdateResponse;

class ShowUpdateAction implements ConfirmCallback {
	
	private final UpdateResponse response;
	
	ShowUpdateAction(UpdateCheckCallback callback, UpdateResponse resp) {
        this.updateCallback=callback;
		this.response=resp;
	}

	@Override
	public void onConfirm() {
		  this.updateCallback.owner.owner.activity.downloadApk(this.response.getData().getVersionurl(),this.response.getData().getVersionnumber());
	}
	    final UpdateCheckCallback updateCallback;
	
}
