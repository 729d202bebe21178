/* Stand-in for the Baidu panorama SDK's BMapManager. The real init checks the app key with Baidu's servers; there is no
 * key or server here, so the check succeeds and the listener is told so. */
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

	final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(MKGeneralListener listener) {
		listener.onGetPermissionState(0);
		return true;
	}
}
