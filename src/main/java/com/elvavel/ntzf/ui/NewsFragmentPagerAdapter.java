/*
 * Serves the news fragment's pages from its shared lists: the count and pages come from fragments,
 * and titles come from dictionaries at the same index.
 */
package com.elvavel.ntzf.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
	final NewsFragment fragment;

	public NewsFragmentPagerAdapter(NewsFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Relies on dictionaries and fragments having matching size and order, which the handler
		// keeps by building one fragment per entry.
		return fragment.dictionaries.get(position).getName();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragment.fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragment.fragments.size();
	}

}
