/* Stand-in for the Baidu Map SDK's InfoWindow: a popup image shown above a point, with its offset and click listener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	final BitmapDescriptor bitmap;
	final LatLng position;
	final int yOffset;
	final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.bitmap = bitmap;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	/** 信息窗点击监听 */
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
