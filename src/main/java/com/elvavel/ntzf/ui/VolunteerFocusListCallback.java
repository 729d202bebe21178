/*
 * Posts a finished list request's response as a what-101 message to VolunteerFocusActivity's
 * responseHandler. VolunteerFocusHandler passes that message to prependFocusItems on the handler's
 * thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class VolunteerFocusListCallback implements RequestCallback {
    final VolunteerFocusActivity activity;

    VolunteerFocusListCallback(VolunteerFocusActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRequestFinish(BaseResponse response) {
        Message msg = activity.responseHandler.obtainMessage();
        msg.obj = response;
        msg.what = 101;
        activity.responseHandler.sendMessage(msg);
    }

    @Override
    public void onNotLogin(BaseResponse response) {
    }

}
