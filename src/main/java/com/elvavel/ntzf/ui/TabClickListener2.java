/*
 * Tab strip click handling: the clicked tab's text turns red and the pager moves to its index,
 * while every other tab's text turns grey.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class TabClickListener2 implements View.OnClickListener {

	final PoliticalLegalBuildActivity activity;
	
	TabClickListener2(PoliticalLegalBuildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			ViewGroup child = (ViewGroup) parent.getChildAt(i);
			if (v == child) {
				TextView textView = (TextView) child.getChildAt(0);
				textView.setTextColor(0xffe83241);
				// The tab's child index is used as the page index, so tabs and pages must be in
				// the same order.
				activity.viewPager.setCurrentItem(i);
			} else {
				TextView textView = (TextView) child.getChildAt(0);
				textView.setTextColor(0xff838383);
			}
		}
	}
}
