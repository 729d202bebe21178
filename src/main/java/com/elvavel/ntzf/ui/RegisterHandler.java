/*
 * Processes the register reply on the handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;

/**
 * 注册的回复：成功时提示并关闭注册页；失败时提示，注册按钮重新可用
 */
class RegisterHandler extends Handler {
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed first, on every path.
		activity.dismissLoading();
		BaseResponse response = (BaseResponse) msg.obj;
		if (response == null) {
			Toast.makeText(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
			// Both failure paths re-enable the register button so the form can be submitted again.
			// Success shows the server message and closes the screen.
			activity.registerButton.setEnabled(true);
		} else if (!response.getSuccess()) {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			activity.registerButton.setEnabled(true);
		} else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
