/*
 * Universal Image Loader callback for the carousel. Only failure is handled, by swapping in the
 * no-image drawable; start, completion and cancellation are left to the loader.
 */
package com.elvavel.ntzf.loopview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 描述:轮播图片加载监听，加载失败时显示无图占位
 */
class ImageLoadListener implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	/**
	 * The view is cast to ImageView, so this listener must be attached only to loads that target
	 * an ImageView.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ImageView) view).setImageResource(R.drawable.nng_jw_bg_f_noimg);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
