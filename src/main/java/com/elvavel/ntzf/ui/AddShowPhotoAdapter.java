/*
 * Feeds the grid directly from the static photoViews list and returns its prepared views instead
 * of building new ones.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 新增【秀】图片adapter
 */
class AddShowPhotoAdapter extends BaseAdapter {

	final AddShowActivity activity;

	// 构造
	AddShowPhotoAdapter(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list gives 0 cells. The count is capped at 9, so with 9 photos plus the add
		// button, the button is not shown.
		int count = AddShowActivity.photoViews == null ? 0 : AddShowActivity.photoViews.size();
		if (count <= 9) {
			// 最多只展示9张
			return count;
		} else {
			return 9;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and each position returns its stored view.
		return AddShowActivity.photoViews.get(position);
	}

}
