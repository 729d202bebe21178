/*
 * Receives the photo upload result, deletes the temporary upload files in tempDir, and forwards
 * the response to the activity's handler as message 101.
 */
package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

import java.io.File;

/**
 * 上传新增秀的图片
 */
class AddShowUploadListener implements RequestCallback {

	final AddShowActivity activity;

	// 构造
	AddShowUploadListener(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// 将tempDir文件夹中的文件全部删除
		if (activity.tempDir != null && activity.tempDir.exists()) {
			// Only plain files are deleted; subdirectories stay.
			File[] files = activity.tempDir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					files[i].delete();
				}
			}
		}
		// The response goes through the handler so that AddShowHandler's what-101 branch handles
		// it. A null response reaches that handler as the HTTP failure case.
		Message message = activity.responseHandler.obtainMessage();
		message.obj = response;
		message.what = 101;
		activity.responseHandler.sendMessage(message);
	}

	@Override
	public void onNotLogin(BaseResponse response) {

	}

}
