/*
 * Follows an image load for the map and shows its state in label. Whether the load completes or
 * fails, the map is cleared and one marker at location is added, with the activity's
 * infoWindowView drawn as its icon, and that marker becomes selectedMarker; only the label text
 * differs between the two. A cancelled load is only logged, so no marker is drawn then.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

	private final TextView label;

	private final LatLng location;

	final MapActivity activity;
	
	ImageLoadListener(MapActivity activity,TextView label,LatLng location){
		this.activity = activity;
		this.label = label;
		this.location = location;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		Log.i("jdoe", "onLoadingCancelled");
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Log.i("jdoe", "onLoadingComplete");
		label.setText(R.string.format_successed);
		// Clearing removes every overlay first, so afterwards only the new marker is on the map.
		activity.baiduMap.clear();
		MarkerOptions markerOption = new MarkerOptions().position(location)
				.icon(BitmapDescriptorFactory.fromView(activity.infoWindowView))
				.zIndex(9);
		activity.selectedMarker = activity.baiduMap
				.addOverlay(markerOption);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Log.i("jdoe", "onLoadingFailed");
		label.setText(R.string.format_failed);
		activity.baiduMap.clear();
		MarkerOptions markerOption = new MarkerOptions().position(location)
				.icon(BitmapDescriptorFactory.fromView(activity.infoWindowView))
				.zIndex(9);
		activity.selectedMarker = activity.baiduMap
				.addOverlay(markerOption);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		Log.i("jdoe", "onLoadingStarted");
		// Only the label changes here; the earlier marker stays until the load ends.
		label.setText(R.string.format_loading);
	}

}
