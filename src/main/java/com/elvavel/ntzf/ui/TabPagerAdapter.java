/*
 * Serves the political-legal activity's fragment list to a ViewPager through a state-saving
 * fragment adapter.
 */
package com.elvavel.ntzf.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TabPagerAdapter extends FragmentStatePagerAdapter {
	final PoliticalLegalBuildActivity activity;
	
	public TabPagerAdapter(PoliticalLegalBuildActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int index) {
		// Page index maps directly onto activity.fragments, so the count and order come from that
		// list.
		return activity.fragments.get(index);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}


}
