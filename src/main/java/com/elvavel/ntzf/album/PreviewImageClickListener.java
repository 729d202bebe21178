/*
 * Handles the preview title bar: back just closes the screen, while delete calls
 * PreviewImageActivity.delete, which removes the photo and returns RESULT_OK.
 */
package com.elvavel.ntzf.album;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 图片预览标题栏：返回、删除
 */
class PreviewImageClickListener implements View.OnClickListener {

	final PreviewImageActivity activity;

	PreviewImageClickListener(PreviewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.preview_back:
			activity.finish();
			break;
		case R.id.preview_delete:
			activity.delete();
			break;
		}
	}
}
