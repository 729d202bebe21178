/*
 * Posts the response of a finished request as a what-103 message to VolunteerFocusActivity's
 * responseHandler. VolunteerFocusHandler routes that message to handleNextPage on the handler's
 * thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class VolunteerFocusCancelCallback implements RequestCallback {
    final VolunteerFocusActivity activity;

    VolunteerFocusCancelCallback(VolunteerFocusActivity activity){
        this.activity = activity;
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
    }

}
