/*
 * A Runnable, so it can be posted to run later, that shows a short toast saying the upload failed
 * because the image is missing.
 */
package com.elvavel.ntzf.ui;

import android.widget.Toast;

/**
 * 上传失败提示
 */
class AddShowUploadFailedToast implements Runnable {

	final AddShowActivity activity;

	// 构造
	AddShowUploadFailedToast(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "上传失败,图片不存在", Toast.LENGTH_SHORT).show();
	}

}
