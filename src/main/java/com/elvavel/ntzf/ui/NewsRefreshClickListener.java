/*
 * Reloads the news by calling fragment.initData whenever the bound view is clicked.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class NewsRefreshClickListener implements View.OnClickListener {
	
	final NewsListFragment fragment;
	
	NewsRefreshClickListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.initData();
	}
}
