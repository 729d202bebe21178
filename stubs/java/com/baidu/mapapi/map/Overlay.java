/* Stand-in for the Baidu Map SDK's Overlay: something added to a BaiduMap that can take itself off again. */
package com.baidu.mapapi.map;

public abstract class Overlay {

	/** 所在的地图 */
	BaiduMap map;

	/** 从地图上移除（已移除或地图已clear时无效果） */
	public void remove() {
		if (map != null) {
			map.remove(this);
		}
	}
}
