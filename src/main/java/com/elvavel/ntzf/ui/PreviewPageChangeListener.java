/*
 * Keeps the preview's radio-button page indicator in step with the pager by checking the button
 * whose child index equals the selected page.
 */
package com.elvavel.ntzf.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

	final PreviewImageTextActivity activity;
	
	PreviewPageChangeListener(PreviewImageTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.pageIndicator != null) {
			// Relies on the indicator having one RadioButton per page, in page order.
			RadioButton indicator = (RadioButton) activity.pageIndicator.getChildAt(position);
			indicator.setChecked(true);
		} 
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
