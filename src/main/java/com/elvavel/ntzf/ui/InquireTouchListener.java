/*
 * Lets a multi-line answer box scroll its own text inside an outer scroll container.
 */
package com.elvavel.ntzf.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 填空题输入框：按住时不让外层滚动抢走触摸，多行文字可在框内滚动；松开后交还。
 * 返回 false，输入框照常获得焦点和输入。
 */
class InquireTouchListener implements View.OnTouchListener {
	final InquireActivity activity;

	InquireTouchListener(InquireActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean up = event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL;
		// During down and move the parent may not intercept; up or cancel passes false, handing
		// scrolling back to the outer container.
		v.getParent().requestDisallowInterceptTouchEvent(!up);
		return false;
	}
}
