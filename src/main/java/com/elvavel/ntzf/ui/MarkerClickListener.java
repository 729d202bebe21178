/*
 * Handles marker taps on the map. In POI mode a tap opens PanoramaActivity with the activity's
 * stored marker coordinates; otherwise it toggles an info window for the tapped marker, filling
 * name and address from the location whose coordinates exactly match it. The pending coordinates
 * and isLocationSelected remember the marker whose window is open, so tapping it again hides the
 * window. The tap is always reported as handled.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.LocationBean;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final MapActivity activity;

	MarkerClickListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (activity.isPoiMode) {
			/**
			 * 如果是POI模式，点击后进入全景界面
			 */
			Intent intent = new Intent(activity, PanoramaActivity.class);
			intent.putExtra("lon", activity.markerLongitude);
			intent.putExtra("lat", activity.markerLatitude);
			activity.startActivity(intent);
		} else {
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			// listPanel is inflated once and reused, its text overwritten for each marker.
			if (activity.listPanel == null) {
				activity.listPanel = layoutInflater.inflate(
						R.layout.list_item_marker, null);
			}
			LatLng ll = marker.getPosition();
			// Exact double comparison, so this matches only the position stored at the end of this
			// method.
			if (ll.latitude == activity.pendingLatitude
					&& ll.longitude == activity.pendingLongitude
					&& activity.isLocationSelected) {
				activity.baiduMap.hideInfoWindow();
				activity.isLocationSelected = false;
				return true;
			}
			TextView nameView = (TextView) activity.listPanel
					.findViewById(R.id.mediation_name);
			TextView positionView = (TextView) activity.listPanel
					.findViewById(R.id.address_label);
			// If no location matches, the panel keeps the text of the previous marker.
			for (LocationBean bean : activity.locations) {
				if (bean.getLl().latitude == ll.latitude
						&& bean.getLl().longitude == ll.longitude) {
					nameView.setText(bean.getName());
					positionView.setText(bean.getAddress());
					break;
				}
			}
			// Markers with z-index 10 offset the window by map_location_pop_top, all others by
			// map_location_pop_bottom.
			int offset = marker.getZIndex() == 10 ? activity.getResources()
					.getDimensionPixelSize(R.dimen.map_location_pop_top) : activity
					.getResources().getDimensionPixelSize(
							R.dimen.map_location_pop_bottom);
			activity.infoWindow = new InfoWindow(
					BitmapDescriptorFactory.fromView(activity.listPanel), ll,
					-offset, null);
			activity.baiduMap.showInfoWindow(activity.infoWindow);
			MapStatus.Builder builder = new MapStatus.Builder().target(ll);
			activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newMapStatus(builder.build()));
			activity.pendingLatitude = ll.latitude;
			activity.pendingLongitude = ll.longitude;
			activity.isLocationSelected = true;
		}
		return true;
	}

}
