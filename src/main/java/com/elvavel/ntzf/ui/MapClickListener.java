/*
 * Dispatches clicks on the map screen: back, search, resetting the search, toggling traffic, and
 * switching between the normal marker view and POI mode. Entering POI mode removes the static
 * markers and attaches a MapStatusListener, which reaches the activity through this listener, to
 * follow the map center; leaving POI mode detaches it and restores the static locations. The
 * isPoiMode flag is shared with MarkerClickListener, which uses it to decide what a marker tap
 * does.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.elvavel.ntzf.R;

class MapClickListener implements View.OnClickListener {

	final MapActivity activity;

	MapClickListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.searchIcon:
			activity.search();
			break;
		case R.id.searchButton:
			activity.searchPanel.setVisibility(View.GONE);
			activity.baiduMap.hideInfoWindow();
			activity.searchInput.setText("");
			activity.showStaticLocations();
			// After the search is cleared the map animates back to defaultCenter at zoom 14.
			MapStatus.Builder builder = new MapStatus.Builder()
					.target(activity.defaultCenter).zoom(14.0f);
			activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newMapStatus(builder.build()));
			break;
		case R.id.clearButton:
			if (activity.baiduMap.isTrafficEnabled()) {
				activity.baiduMap.setTrafficEnabled(false);
				activity.clearButton
						.setImageResource(R.drawable.ic_traffic_off);
			} else {
				activity.baiduMap.setTrafficEnabled(true);
				activity.clearButton.setImageResource(R.drawable.ic_traffic_on);
			}
			break;
		case R.id.navigateButton:
			/**
			 * 切换模式
			 */
			if (activity.isPoiMode) {
				/**
				 * 正常模式，显示周围的标志点
				 */
				activity.isPoiMode = false;
				activity.navigateButton
						.setImageResource(R.drawable.ic_poi_switch);
				activity.showStaticLocations();
				activity.selectedMarker.remove();
				activity.baiduMap.setOnMapStatusChangeListener(null);
			} else {
				/**
				 * POI模式
				 */
				activity.isPoiMode = true;
				activity.navigateButton
						.setImageResource(R.drawable.ic_details_switch);
				if (activity.markers.size() > 0) {
					for (Overlay marker : activity.markers) {
						marker.remove();
					}
				}
				// The current map center becomes defaultCenter, so the POI marker starts where the
				// map is already looking.
				activity.defaultCenter = activity.baiduMap.getMapStatus().target;
				activity.showMarker(activity.defaultCenter, true);
				activity.baiduMap.setOnMapStatusChangeListener(new MapStatusListener(
						this));
			}
			break;
		default:
			break;
		}
	}

}
