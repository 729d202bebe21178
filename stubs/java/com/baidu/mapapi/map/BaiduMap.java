/* Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, the info window, the traffic flag and the map status the
 * app sets, has its MapView show them (no tiles), and calls the app's listeners (status changes when the status is set;
 * a marker click when the marker's view is tapped). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	/** 地图上的覆盖物 */
	final List<Overlay> overlays = new ArrayList<Overlay>();

	/** 初始状态：与原SDK相同，北京天安门，缩放级别12 */
	private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);

	private InfoWindow infoWindow;

	private boolean trafficEnabled;

	private OnMarkerClickListener markerClickListener;

	private OnMapStatusChangeListener mapStatusChangeListener;

	private final MapView mapView;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		mapView.show(overlays, infoWindow, mapStatus);
		return overlay;
	}

	/** 清除所有覆盖物和信息窗 */
	public void clear() {
		overlays.clear();
		infoWindow = null;
		mapView.show(overlays, infoWindow, mapStatus);
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
		mapView.show(overlays, infoWindow, mapStatus);
	}

	public void hideInfoWindow() {
		infoWindow = null;
		mapView.show(overlays, infoWindow, mapStatus);
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		// Only remembered for isTrafficEnabled; the real map then draws live traffic, but nothing
		// here draws it.
		trafficEnabled = enabled;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void setMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	/** 无动画引擎：立即到达目标状态 */
	public void animateMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mapStatusChangeListener = listener;
	}

	/** 点击了标注的图像 */
	boolean onMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	/** 覆盖物被移除 */
	void remove(Overlay overlay) {
		overlays.remove(overlay);
		mapView.show(overlays, infoWindow, mapStatus);
	}

	private void changeStatus(MapStatusUpdate update) {
		OnMapStatusChangeListener listener = mapStatusChangeListener;
		if (listener != null) {
			listener.onMapStatusChangeStart(mapStatus);
		}
		mapStatus = update.applyTo(mapStatus);
		mapView.show(overlays, infoWindow, mapStatus);
		if (listener != null) {
			listener.onMapStatusChange(mapStatus);
			listener.onMapStatusChangeFinish(mapStatus);
		}
	}

	/** 标注点击监听 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	/** 地图状态改变监听 */
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);

		void onMapStatusChange(MapStatus status);
	}
}
