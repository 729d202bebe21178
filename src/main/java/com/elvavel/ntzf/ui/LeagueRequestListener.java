/*
 * Request callback for further league pages: it hands every finished response, null included, to
 * the activity's handler as message 102, so LeagueHandler appends it on the handler's thread.
 * Not-logged-in responses are ignored.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class LeagueRequestListener implements RequestCallback {

    final LeagueActivity activity;

    LeagueRequestListener(LeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotLogin(BaseResponse response) {
    }

    @Override
    public void onRequestFinish(BaseResponse response) {
        Message handlerMsg = activity.handler.obtainMessage();
        handlerMsg.obj = response;
        handlerMsg.what = 102;
        activity.handler.sendMessage(handlerMsg);
    }
}
