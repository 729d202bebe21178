/*
 * Click handler for the news fragment's retry view; it ignores which view was clicked.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;

class NewsFragmentRetryClickListener implements OnClickListener {
	final NewsFragment fragment;

	NewsFragmentRetryClickListener(NewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// 重新加载分类
		fragment.loadNewsTypes();
	}
}
