/* Stand-in for the wheel view library's obfuscated class e (screen info): a() gives the screen height in pixels. */
package liuyongxiang.robert.com.testtime.wheelview;

import android.app.Activity;

public class e {

	private final Activity activity;

	public e(Activity activity) {
		this.activity = activity;
	}

	/** 屏幕高度（像素） */
	public int a() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
