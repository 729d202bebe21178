/* Stand-in for the Baidu search SDK's PoiSearch. The real one asks Baidu's servers; there is no POI data here, so every
 * search answers RESULT_NOT_FOUND with an empty list, delivered later on the main thread as the real callback is. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult$ERRORNO;

public class PoiSearch {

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
	public boolean searchInCity(PoiCitySearchOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					PoiResult result = new PoiResult();
					result.error = SearchResult$ERRORNO.RESULT_NOT_FOUND;
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	/** 释放检索，未回调的结果不再送出 */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
