/*
 * Resizes an attachment grid cell after its image has loaded, making it a square one third of the
 * grid's width and storing that width in the shared activity field imageWidth.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AttachmentImageLoadListener implements ImageLoadingListener {
	
	private final View itemView;
	private final ViewGroup parent;
	
	AttachmentImageLoadListener(AttachmentAdapter adapter,ViewGroup parent, View view) {
		this.adapter=adapter;
		this.parent=parent;
		this.itemView=view;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// three square cells per grid row
		this.adapter.activity.imageWidth = parent.getWidth()/3;
		// With a grid 960 px wide, each cell becomes 320 by 320. The params go on the cell root
		// captured at construction, not on the image view passed in, and a failed load leaves the
		// cell at its inflated size.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.adapter.activity.imageWidth, this.adapter.activity.imageWidth);
		
		itemView.setLayoutParams(params);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	final AttachmentAdapter adapter;
}
