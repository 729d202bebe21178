/* Stand-in for the Baidu Map SDK's BitmapDescriptor: the image of a marker or info window. Nothing is rendered here, so it
 * keeps what it was made from (a drawable id or a view). */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	final int resourceId;
	View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	/** 释放图像 */
	public void recycle() {
		// Only the view is dropped; unlike the real SDK, a descriptor built from a resource id
		// stays usable after recycle.
		view = null;
	}
}
