/*
 * Image-loader listener that shows the preview activity's loading indicator when a load starts and
 * hides it when the load completes or fails.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingCallback implements ImageLoadingListener {

	final ImagePagerAdapter adapter;
	
	ImageLoadingCallback(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		adapter.activity.showLoading();
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		adapter.activity.hideLoading();
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		adapter.activity.hideLoading();
	}
	/**
	 * Cancellation does not touch the indicator.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
