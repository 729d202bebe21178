/* Stand-in for the Baidu Map SDK's MapView: a plain FrameLayout (no map engine, no tiles) that owns one BaiduMap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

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
}
