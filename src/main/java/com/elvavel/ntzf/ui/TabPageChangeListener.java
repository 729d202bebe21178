/*
 * Moves the tab underline with the pager's scroll and recolours tab titles when a page is
 * selected. It tracks the previous page in activity.selectedPage.
 */
package com.elvavel.ntzf.ui;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final PoliticalLegalBuildActivity activity;
	
	TabPageChangeListener(PoliticalLegalBuildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Zero offset is skipped, leaving the margin from the last non-zero scroll frame.
		if (positionOffsetPixels != 0) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.indicator.getLayoutParams();
			// The indicator travels a quarter of the scrolled pixels. For example, tabWidth 200,
			// position 1 and offset 400 give 200 + 100 = 300.
			layoutParams.leftMargin = activity.tabWidth * position + positionOffsetPixels / 4;
			activity.indicator.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {

		// The new tab is turned red before the previous one is turned grey.
		ViewGroup child = (ViewGroup) activity.tabLayout.getChildAt(position);
		TextView textView = (TextView) child.getChildAt(0);
		textView.setTextColor(0xffe83241);
		
		child = (ViewGroup) activity.tabLayout.getChildAt(activity.selectedPage);
		textView = (TextView) child.getChildAt(0);
		textView.setTextColor(0xff838383);
		
		// Kept so the next selection knows which tab to grey out.
		activity.selectedPage = position;
	}
}
