/* Stand-in for the Baidu search SDK's PoiSearch. The real one asks Baidu's place service; this one asks a place service
 * at `address` (GET <address>/place/search?city=&keyword=, reply {"success","data":[{name,address,lat,lng}]}) on a
 * background thread and delivers the result later on the main thread, as the real callback is: NO_ERROR with the places
 * found, RESULT_NOT_FOUND for none, NETWORK_ERROR when the service can't be reached or answers badly. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PoiSearch {

	/** 地点检索服务的地址 */
	public static String address = "http://api.map.baidu.com";

	private final Handler handler = new Handler(Looper.getMainLooper());

	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** 城市内检索，结果异步回调 */
	public boolean searchInCity(final PoiCitySearchOption option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final PoiResult result = search(option);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetPoiResult(result);
						}
					}
				});
			}
		}).start();
		return true;
	}

	/** 释放检索，未回调的结果不再送出 */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	private static PoiResult search(PoiCitySearchOption option) {
		PoiResult result = new PoiResult();
		try {
			URL url = new URL(address + "/place/search?city=" + URLEncoder.encode(option.city, "UTF-8")
					+ "&keyword=" + URLEncoder.encode(option.keyword, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONArray places = new JSONObject(out.toString("UTF-8")).getJSONArray("data");
			for (int i = 0; i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				PoiInfo info = new PoiInfo();
				info.name = place.getString("name");
				info.address = place.optString("address");
				info.location = new LatLng(place.getDouble("lat"), place.getDouble("lng"));
				result.getAllPoi().add(info);
			}
			result.error = places.length() == 0 ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		} catch (Exception e) {
			result.getAllPoi().clear();
			result.error = SearchResult.ERRORNO.NETWORK_ERROR;
		}
		return result;
	}
}
