/*
 * Handles the reply to a user-info request on UserInfoActivity's handler. A successful
 * UserInfoResponse fills the screen, a failed one shows its message as a toast, and a null one
 * shows the network error text.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.UserInfoResponse;

class UserInfoHandler extends Handler {

        final UserInfoActivity activity;

        UserInfoHandler(UserInfoActivity activity){
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Dismissed first, so the loading indicator is cleared on every path, including the
            // early null return.
            activity.dismissLoading();
            UserInfoResponse response = (UserInfoResponse) msg.obj;
            // A null obj is the only case treated as a network failure.
            if(response == null){
                Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if(response.getSuccess()){
                activity.fillUserInfo(response);
            }else{
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
