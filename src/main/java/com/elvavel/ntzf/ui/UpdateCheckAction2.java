/*
 * On confirm, asks the server for the latest version of the software named by the softwarename
 * parameter and sends the request through the application's shared request queue. The reply,
 * parsed as UpdateResponse, reaches UpdateRequestCallback, which hands it to the fragment's
 * download handler.
 */
package com.elvavel.ntzf.ui;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.bean.UpdateResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;

import java.util.HashMap;
import java.util.Map;

class UpdateCheckAction2 implements FragmentConfirmCallback {
	
	final PeoplePoliceClickListener owner;
	
	UpdateCheckAction2(PeoplePoliceClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("softwarename", "jmej");
		ApiRequest request = new ApiRequest(ServerConfig.versionCheckUrl, new UpdateRequestCallback(this), params, UpdateResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
}
