/*
 * Turns a news fragment's dictionary response into its pages. Each dictionary entry becomes a
 * NewsListFragment keyed by the entry's code, then the pager and tab strip are refreshed and the
 * saved page position is reselected.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

import com.elvavel.ntzf.bean.DictionaryResponse;

class NewsFragmentHandler extends Handler {
	final NewsFragment fragment;

	NewsFragmentHandler(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null object shows the loading dialog, not the error view.
		if (msg.obj != null) {
			DictionaryResponse response = (DictionaryResponse) msg.obj;
			fragment.dictionaries = response.getData();
			if (fragment.dictionaries != null && fragment.dictionaries.size() != 0) {
				fragment.fragments.clear();
				for (int i = 0; i < fragment.dictionaries.size(); i++) {
					NewsListFragment f;
					// Only the first page is built with true; for example, three entries give
					// true, false, false.
					if (i == 0) {
						f = new NewsListFragment(true, fragment.dictionaries.get(i).getCode());
					} else {
						f = new NewsListFragment(false, fragment.dictionaries.get(i).getCode());
					}
					fragment.fragments.add(f);
				}
				fragment.pagerAdapter.notifyDataSetChanged();
				fragment.tabStrip.notifyDataSetChanged();
				fragment.viewPager.setCurrentItem(fragment.pagePosition);
				// 重试成功后标签重新显示
				fragment.showTabs();
			} else {
				fragment.showError();
			}
		} else {
			fragment.showDialog("加载中");
		}
	}
}
