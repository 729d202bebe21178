/* Stand-in for the Baidu Map SDK's SDKInitializer: the real one loads the native map engine and checks the key; there is
 * no engine here, so there is nothing to set up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/** 初始化地图SDK（替身无引擎，无需初始化） */
	public static void initialize(Context context) {
	}
}
