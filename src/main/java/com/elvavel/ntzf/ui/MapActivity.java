/*
 * Map screen that shows volunteer-station markers and searches points of interest with the Baidu
 * map SDK. onCreate initializes the SDK, wires every button to MapClickListener and marker taps to
 * MarkerClickListener, draws the fixed station list, and centres the camera. A keyword search in
 * search() returns through onGetPoiResult, which swaps the markers for highlighted result markers.
 * showMarker replaces everything on the map with one marker drawn from an inflated info view. The
 * markers and locations lists are kept index-aligned, and the map view follows the activity
 * lifecycle.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.LocationBean;
import com.elvavel.ntzf.config.ServerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseRequestActivity implements
		OnGetPoiSearchResultListener {

	private MapView mapView;
	BaiduMap baiduMap;

	Overlay selectedMarker;

	InfoWindow infoWindow;

	double pendingLatitude;
	double pendingLongitude;

	double markerLatitude; // 当前的点的纬度
	double markerLongitude;
	boolean isLocationSelected;

	private DisplayImageOptions imageOptions;

	View infoWindowView;

	boolean isPoiMode;

	private BitmapDescriptor normalMarkerIcon = null;
	private BitmapDescriptor highlightMarkerIcon = null;

	LatLng defaultCenter;

	private PoiSearch poiSearch;

	/**
	 * markers.get(i) is always the overlay for locations.get(i); both rebuild paths clear and
	 * refill the two lists together in the same order.
	 */
	List<Overlay> markers = new ArrayList<Overlay>();
	List<LocationBean> locations = new ArrayList<LocationBean>();

	View listPanel;
	View searchPanel;

	EditText searchInput;
	ImageView clearButton;
	ImageView navigateButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The SDK must be initialized before setContentView inflates the layout that contains the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_map);

		getTitleView().setText(R.string.fuwuchakan);
		getBackView().setVisibility(View.VISIBLE);

		getBackView().setOnClickListener(clickListener);

		// Images get in-sample scaling, the same empty placeholder while loading, on an empty URI
		// or on failure, disk caching, RGB_565 bitmaps to halve memory per pixel, and EXIF
		// orientation.
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.showImageForEmptyUri(R.drawable.ic_empty)
					.showImageOnFail(R.drawable.ic_empty)
					.showImageOnLoading(R.drawable.ic_empty)
					.resetViewBeforeLoading(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true).build();
		}

		mapView = (MapView) findViewById(R.id.mapView);
		View listButton = findViewById(R.id.listButton);
		View locationButton = findViewById(R.id.centerOnCurrentPosition);
		View searchButton = findViewById(R.id.searchButton);

		searchPanel = findViewById(R.id.searchPanel);
		searchInput = (EditText) findViewById(R.id.searchInput);
		clearButton = (ImageView) findViewById(R.id.clearButton);
		navigateButton = (ImageView) findViewById(R.id.navigateButton);

		listButton.setOnClickListener(clickListener);
		locationButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		searchPanel.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		navigateButton.setOnClickListener(clickListener);
		findViewById(R.id.searchIcon).setOnClickListener(clickListener);

		baiduMap = mapView.getMap();

		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		searchInput.setOnEditorActionListener(new MapSearchEditorListener(this));

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		normalMarkerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_map_normal);
		highlightMarkerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_map_gcoding);

		// Runs after the marker icons are created, since every station marker uses
		// normalMarkerIcon.
		showStaticLocations();

		defaultCenter = new LatLng(31.985237,
				120.900301);

		// Zoom 14 around defaultCenter; the move is animated rather than jumping.
		MapStatus.Builder builder = new MapStatus.Builder().target(
				defaultCenter).zoom(14);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
				.build()));
	}

	private View.OnClickListener clickListener = new MapClickListener(this);

	/**
	 * Remembers the point in markerLatitude and markerLongitude, inflates a fresh info view, and
	 * turns it into the marker's icon. For a location, a panorama image is requested into the
	 * view's image, and ImageLoadListener receives the address view and the point. Otherwise the
	 * progress bar is hidden at once.
	 */
	final void showMarker(LatLng latLng, boolean isLocation) {
		markerLatitude = latLng.latitude;
		markerLongitude = latLng.longitude;

		infoWindowView = getLayoutInflater().inflate(
				R.layout.infowindow_layout, null);
		View progressBar = infoWindowView.findViewById(R.id.progressBar);

		if (isLocation) {
			ImageView iv = (ImageView) infoWindowView
					.findViewById(R.id.navigateButton);

			TextView addressTV = (TextView) infoWindowView
					.findViewById(R.id.addressTV);

			// Longitude comes before latitude in the URL, so a point at latitude 32.0 and
			// longitude 120.8 appends "120.8,32.0".
			String uri = ServerConfig.panoramaUrl + markerLongitude + ","
					+ markerLatitude;

			Log.i("MapActivity", "uri:" + uri);

			ImageLoader.getInstance().displayImage(uri, iv, imageOptions,
					new ImageLoadListener(this, addressTV, latLng));
		} else {
			progressBar.setVisibility(View.GONE);
		}

		// Removes every overlay from the map, including the ones still referenced by markers, so
		// only this marker is shown.
		baiduMap.clear();
		OverlayOptions optionA = new MarkerOptions().position(latLng)
				.icon(BitmapDescriptorFactory.fromView(infoWindowView)).zIndex(9);
		selectedMarker = baiduMap.addOverlay(optionA);
	}

	final void search() {
		String keyword = searchInput.getText().toString();
		// An empty keyword only shows a hint; no search starts and no loading dialog opens.
		if (TextUtils.isEmpty(keyword)) {
			Toast.makeText(this, R.string.key_word_empty, Toast.LENGTH_SHORT)
					.show();
		} else {
			// The search is always limited to one fixed city; the result arrives later in
			// onGetPoiResult.
			poiSearch
					.searchInCity((new PoiCitySearchOption()).city("南通").keyword(
							keyword));
			createLoadingDialog(this);
			showLoading("搜索中");
		}
	}

	/**
	 * Rebuilds the fixed list of ten stations from scratch, then replaces any existing marker
	 * overlays with one normal-icon marker per station at zIndex 9, in list order. Repeated calls
	 * therefore never duplicate markers.
	 */
	public void showStaticLocations() {
		locations.clear();

		// 南通市-平安志愿者联盟总站 31.985257,120.897647
		LocationBean location = new LocationBean();
		location.setName("南通市平安志愿者联盟总站");
		location.setAddress("世纪大道6号");
		location.setLl(new LatLng(31.985257, 120.897647));

		locations.add(location);

		// 海安县-平安法治志愿者联盟 31.995991,120.858186
		location = new LocationBean();
		location.setName("海安县平安法治志愿者联盟");
		location.setAddress("长江中路106号");
		location.setLl(new LatLng(31.995991, 120.858186));

		locations.add(location);

		// 如皋市-平安志愿者联盟 32.381452,120.566156
		location = new LocationBean();
		location.setName("如皋市平安志愿者联盟");
		location.setAddress("福寿路398号");
		location.setLl(new LatLng(32.381452, 120.566156));

		locations.add(location);

		// 如东县-平安志愿者联盟 32.338008,121.19132
		location = new LocationBean();
		location.setName("如东县平安志愿者联盟");
		location.setAddress("如东县掘港镇富春江中路1号");
		location.setLl(new LatLng(32.338008, 121.191320));

		locations.add(location);

		// 海门市-平安志愿者联盟 31.877858,121.188224
		location = new LocationBean();
		location.setName("海门市平安志愿者联盟");
		location.setAddress("海门市北京中路600号");
		location.setLl(new LatLng(31.877858, 121.188224));

		locations.add(location);

		// 启东市-平安志愿者联盟31.78889, 121.674228
		location = new LocationBean();
		location.setName("启东市平安志愿者联盟");
		location.setAddress("江苏省启东市汇龙镇世纪大道1288号");
		location.setLl(new LatLng(31.788890, 121.674228));

		locations.add(location);

		// 通州区-平安志愿者联盟 32.072480,121.080248
		location = new LocationBean();
		location.setName("通州区平安志愿者联盟");
		location.setAddress(" 碧华路199号");
		location.setLl(new LatLng(32.072480, 121.080248));

		locations.add(location);

		// 崇川区-平安志愿者联盟 32.015822,120.863491
		location = new LocationBean();
		location.setName("崇川区平安志愿者联盟");
		location.setAddress("江苏省南通市崇川区桃坞路44号");
		location.setLl(new LatLng(32.015822, 120.863491));

		locations.add(location);

		// 港闸区-平安志愿者联盟 32.037557,120.824582
		location = new LocationBean();
		location.setName("港闸区平安志愿者联盟");
		location.setAddress("江苏省南通市港闸区城港路58号709室");
		location.setLl(new LatLng(32.037557, 120.824582));

		locations.add(location);

		// 南通经济技术开发区-平安志愿者联盟 31.931094, 120.964001
		location = new LocationBean();
		location.setName("南通经济技术开发区平安志愿者联盟");
		location.setAddress("通盛大道188号");
		location.setLl(new LatLng(31.931094, 120.964001));

		locations.add(location);

		if (markers.size() > 0) {
			for (Overlay marker : markers) {
				marker.remove();
			}
		}
		markers.clear();

		for (int i = 0; i < locations.size(); i++) {
			OverlayOptions optionA = new MarkerOptions()
					.position(locations.get(i).getLl())
					.icon(normalMarkerIcon).zIndex(9);

			Overlay marker = baiduMap.addOverlay(optionA);

			markers.add(marker);
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the marker bitmaps are recycled and the search object
		// is released.
		mapView.onDestroy();

		super.onDestroy();

		normalMarkerIcon.recycle();
		highlightMarkerIcon.recycle();

		poiSearch.destroy();
	}

	@Override
	public void onGetPoiResult(PoiResult result) {

		// Dismissed first so the dialog opened in search() closes on success, no result or failure
		// alike.
		dismissLoading();

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {

			if (markers.size() > 0) {
				for (Overlay marker : markers) {
					marker.remove();
				}
			}
			// On success, previous markers are removed and both lists are cleared before results
			// are added, keeping them index-aligned.
			searchPanel.setVisibility(View.VISIBLE);

			markers.clear();
			locations.clear();

			LatLng firstLatLng = null;

			for (PoiInfo info : result.getAllPoi()) {
				LocationBean location = new LocationBean();
				location.setName(info.name);
				location.setAddress(info.address);

				location.setLl(info.location);

				locations.add(location);

				// Result markers use the highlight icon at zIndex 10, above the station markers'
				// 9.
				OverlayOptions optionA = new MarkerOptions()
						.position(info.location).icon(highlightMarkerIcon)
						.zIndex(10);

				Overlay marker = baiduMap.addOverlay(optionA);

				markers.add(marker);

				if (firstLatLng == null) {
					firstLatLng = info.location;
				}
			}

			// The camera jumps to the first result without animation.
			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLng(firstLatLng);
			baiduMap.setMapStatus(update);

		} else if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "没有找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

}
