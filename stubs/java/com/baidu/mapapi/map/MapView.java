/* Stand-in for the Baidu Map SDK's MapView: a FrameLayout (no map engine, no tiles) that owns one BaiduMap and shows its
 * markers (their icon or view) and its info window as child views, placed around the centre by their distance from the
 * map's centre at its zoom level. Tapping a marker's view is a click on that marker. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	/** 销毁地图：清除覆盖物与信息窗 */
	public void onDestroy() {
		map.clear();
	}

	/** 按地图当前的覆盖物、信息窗和状态重新摆放子 view */
	void show(List<Overlay> overlays, InfoWindow infoWindow, MapStatus status) {
		removeAllViews();
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker) {
				final Marker marker = (Marker) overlay;
				View view = place(marker.icon, marker.getPosition(), 0, status);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						map.onMarkerClick(marker);
					}
				});
			}
		}
		if (infoWindow != null) {
			place(infoWindow.bitmap, infoWindow.position, infoWindow.yOffset, status);
		}
	}

	/** 图像（view 或图片资源）的中心放在 position 处，再上下移 yOffset */
	private View place(BitmapDescriptor bitmap, LatLng position, int yOffset, MapStatus status) {
		View view = bitmap.view;
		if (view == null) {
			ImageView image = new ImageView(getContext());
			image.setImageResource(bitmap.resourceId);
			view = image;
		} else if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// 每度经纬度的像素数：256 × 2^zoom / 360
		double pixels = 256 * Math.pow(2, status.zoom) / 360;
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Latitude scales linearly like longitude, unlike the real map's Mercator projection; at
		// zoom 12 a degree is 256 × 4096 / 360 ≈ 2913 px, so a point 0.01° east of the centre sits
		// about 29 px right.
		view.setTranslationX((float) ((position.longitude - status.target.longitude) * pixels));
		view.setTranslationY((float) ((status.target.latitude - position.latitude) * pixels) + yOffset);
		return view;
	}
}
