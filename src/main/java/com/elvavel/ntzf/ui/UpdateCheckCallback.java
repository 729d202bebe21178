package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.bean.BaseResponse;

class UpdateCheckCallback implements RequestCallback {
    final UpdateCheckAction owner;

    UpdateCheckCallback(UpdateCheckAction updateCheckAction) {
        owner = updateCheckAction;
    }

    @Override
    public void onRequestFinish(BaseResponse response) {
        Message msg = owner.owner.activity.downloadHandler.obtainMessage();
        msg.obj = response;
        msg.what = 102;
        owner.owner.activity.downloadHandler.sendMessage(msg);
    }

    @Override
    public void onNotLogin(BaseResponse response) {
    }

}
