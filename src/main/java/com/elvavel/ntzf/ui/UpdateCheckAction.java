/*
 * Confirm-dialog action that asks the server for the latest version of the software named in the
 * request map. The request runs on the application's shared request queue. UpdateCheckCallback
 * receives the reply, parsed as an UpdateResponse.
 */
package com.elvavel.ntzf.ui;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.bean.UpdateResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

class UpdateCheckAction implements ConfirmCallback {
    final ComprehensiveGovernClickListener owner;

    UpdateCheckAction(ComprehensiveGovernClickListener comprehensiveGovernClickListener) {
        owner = comprehensiveGovernClickListener;
    }

    @Override
    public void onConfirm() {
        Map<String, String> map = new HashMap<>();
        map.put("softwarename", "ntyxt");
        ApiRequest request = new ApiRequest(ServerConfig.versionUrl, new UpdateCheckCallback(this), map, UpdateResponse.class);
        MyApplication.getInstance().getRequestQueue().execute(request);
    }
}
