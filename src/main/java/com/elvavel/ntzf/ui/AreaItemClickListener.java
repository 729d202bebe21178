/*
 * Passes the tapped row's DictionaryBean, looked up by position in activity.areas, to
 * AreaTreeActivity.choose.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 区域列表的点击：选中这一项
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {

	final AreaTreeActivity activity;

	AreaItemClickListener(AreaTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position matches areas because showAreas adds names to the adapter in list order.
		activity.choose(activity.areas.get(position));
	}
}
