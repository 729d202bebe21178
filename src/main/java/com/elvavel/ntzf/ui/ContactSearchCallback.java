/*
 * Passes network results back to the search screen. A finished request is posted to the activity's
 * handler as message 103, so handleSearchResult runs on the main thread. A not-logged-in reply
 * calls logoutToLogin instead.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.bean.BaseResponse;

class ContactSearchCallback implements RequestCallback {
    final ContactSearchActivity activity;

    ContactSearchCallback(ContactSearchActivity contactSearchActivity) {
        activity = contactSearchActivity;
    }

    @Override
    public void onRequestFinish(BaseResponse response) {
        Message msg = activity.responseHandler.obtainMessage();
        msg.obj = response;
        msg.what = 103;
        activity.responseHandler.sendMessage(msg);
    }

    @Override
    public void onNotLogin(BaseResponse response) {
        activity.logoutToLogin();
    }

}
