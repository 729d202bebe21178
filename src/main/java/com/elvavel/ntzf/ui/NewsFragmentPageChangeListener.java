/*
 * Records the selected page index on the news fragment and asks that page's NewsListFragment to
 * initialise its data.
 */
package com.elvavel.ntzf.ui;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class NewsFragmentPageChangeListener extends SimpleOnPageChangeListener {
	final NewsFragment fragment;

	NewsFragmentPageChangeListener(NewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.pagePosition = position;
		// The cast assumes every entry in fragments is a NewsListFragment, as NewsFragmentHandler
		// builds them.
		NewsListFragment f = (NewsListFragment) fragment.fragments.get(position);
		f.initData();
	}
}
