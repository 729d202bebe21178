/*
 * Routes title bar clicks: back closes the photo screen without setting a result, and finish hands
 * the ticks to ShowAllPhotoActivity.complete.
 */
package com.elvavel.ntzf.album;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 相册标题栏：返回、完成
 */
class AlbumClickListener implements View.OnClickListener {

	final ShowAllPhotoActivity activity;

	AlbumClickListener(ShowAllPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.album_back:
			activity.finish();
			break;
		case R.id.album_finish:
			activity.complete();
			break;
		}
	}
}
