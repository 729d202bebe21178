package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Ties the activity's loading indicator to image loads: shown on start, hidden on failure or
 * completion.
 */
class ImageLoadingCallback implements ImageLoadingListener {

	final ImagePagerAdapter adapter;
	
	ImageLoadingCallback(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String paramString, View paramView) {
		adapter.activity.showLoading();
	}
	@Override
	public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
		adapter.activity.hideLoading();
	}
	@Override
	public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
		adapter.activity.hideLoading();
	}
	/**
	 * Cancellation leaves the indicator as it is.
	 */
	@Override
	public void onLoadingCancelled(String paramString, View paramView) {
		
	}
}
