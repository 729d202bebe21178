/*
 * Handles the results of AddUserInfoActivity's requests on the main thread. The request kind
 * arrives in what and the response in obj. Every reply first closes the loading dialog. A null
 * reply shows the network error toast and a failed reply shows the server message, so the switch
 * only ever sees successful replies. Options replies fill the chooser, upload replies preview the
 * picked file, and submit replies show the message and end the screen.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DictionaryResponse;
import com.elvavel.ntzf.bean.FileBean;
import com.elvavel.ntzf.bean.UploadFileResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 完善个人信息的回复：what 为请求类型（AddUserInfoActivity.requestOptions/requestUpload/requestSubmit）
 */
class AddUserInfoHandler extends Handler {

	final AddUserInfoActivity activity;

	AddUserInfoHandler(AddUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before any check so the dialog also closes on a null or failed reply.
		activity.dismissLoading();
		BaseResponse response = (BaseResponse) msg.obj;
		if (response == null) {
			Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!response.getSuccess()) {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		switch (msg.what) {
		case AddUserInfoActivity.requestOptions:
			DictionaryResponse options = (DictionaryResponse) response;
			// An empty or missing list leaves the chooser untouched.
			if (options.getData() != null && !options.getData().isEmpty()) {
				activity.showOptions(options.getData());
			}
			break;
		case AddUserInfoActivity.requestUpload:
			UploadFileResponse upload = (UploadFileResponse) response;
			if (upload.getData() != null && !upload.getData().isEmpty()) {
				FileBean file = upload.getData().get(0);
				// The preview loads from the local uploadingFile rather than the server. Only the
				// first returned FileBean is used, and the tag joins its server path and file
				// path.
				ImageLoader.getInstance().displayImage("file://" + activity.uploadingFile.getPath(), activity.uploadingView);
				activity.uploadingView.setTag(file.getFileServerPath() + file.getFilepath());
			}
			break;
		case AddUserInfoActivity.requestSubmit:
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			activity.finishSubmitted();
			break;
		default:
			break;
		}
	}
}
