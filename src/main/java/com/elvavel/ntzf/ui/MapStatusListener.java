/*
 * Moves the POI marker along with the map: while the map moves it is redrawn at the current
 * center, and when movement ends that center is saved as defaultCenter.
 */
package com.elvavel.ntzf.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	final MapClickListener parent;

	MapStatusListener(MapClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		parent.activity.defaultCenter = status.target;
		parent.activity.showMarker(parent.activity.defaultCenter, true);
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
		parent.activity.showMarker(status.target, false);
	}

}
