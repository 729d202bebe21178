/*
 * Receives the version-check reply. A successful reply with version data opens a confirm dialog
 * whose download button runs ShowUpdateAction. Every other reply, including null, is posted to the
 * activity's downloadHandler as message 102.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.UpdateResponse;
import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.bean.BaseResponse;

class UpdateCheckCallback implements RequestCallback {
    final UpdateCheckAction owner;

    UpdateCheckCallback(UpdateCheckAction updateCheckAction) {
        owner = updateCheckAction;
    }

    @Override
    public void onRequestFinish(BaseResponse response) {
        // 有新版本：先确认再下载；其他回复交给 UpdateHandler
        if (response != null && response.getSuccess() && ((UpdateResponse) response).getData() != null) {
            // The activity is reached through two owner links: from this callback to
            // UpdateCheckAction, then to the click listener.
            ComprehensiveGovernActivity activity = owner.owner.activity;
            activity.showConfirmDialog(activity, null, activity.getString(R.string.update_app),
                    activity.getString(R.string.download), null, new ShowUpdateAction(this, (UpdateResponse) response));
            return;
        }
        Message msg = owner.owner.activity.downloadHandler.obtainMessage();
        msg.obj = response;
        msg.what = 102;
        owner.owner.activity.downloadHandler.sendMessage(msg);
    }

    /**
     * A not-logged-in reply is ignored, so no message is posted and no dialog appears.
     */
    @Override
    public void onNotLogin(BaseResponse response) {
    }

}
