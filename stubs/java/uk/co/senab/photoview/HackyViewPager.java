/* Stand-in for PhotoView's sample HackyViewPager (not part of the PhotoView 1.2.4 library): a support ViewPager that
 * ignores the IllegalArgumentException a zooming PhotoView can make ViewPager throw while intercepting touches. */
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
