/*
 * Drives the user info portrait through ImageLoader callbacks. The default portrait is shown when
 * loading starts and stays if loading fails or is cancelled. On success the bitmap replaces it and
 * is kept in MyApplication, which LoginActivity.keepUser resets to null on each login.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 个人信息页头像加载：加载中显示默认头像，加载完成显示并缓存到 MyApplication
 */
class PortraitLoadListener implements ImageLoadingListener {
	final UserInfoActivity activity;

	PortraitLoadListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String url, View view) {
		activity.portraitView.setImageResource(R.drawable.portrait_default);
	}

	@Override
	public void onLoadingFailed(String url, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
		activity.portraitView.setImageBitmap(bitmap);
		MyApplication.getInstance().setUserPortrait(bitmap);
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
	}
}
