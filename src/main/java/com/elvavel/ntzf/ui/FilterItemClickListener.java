/*
 * Turns a tap in the filter popup into a new query. It stores the tapped entry's code in the
 * filter field that matches the adapter's type, shows the entry's name on the anchor label, closes
 * the popup and reloads the disputes.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvavel.ntzf.bean.DictionaryBean;

/**
 * 筛选弹窗的点击：按弹窗列表的类型记下所选字典项的编码，
 * 标签显示其名称，关闭弹窗后从第一页重新加载
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final MediationDisputesActivity activity;
	/**
	 * 打开弹窗的标签，每次打开时重设
	 */
	private View anchorView;

	FilterItemClickListener(MediationDisputesActivity activity) {
		this.activity = activity;
	}

	/**
	 * Must be called before the popup shows, because onItemClick casts this view to TextView.
	 */
	void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's type, not this listener, decides which filter is set, so one listener
		// serves all three lists.
		FilterAdapter adapter = (FilterAdapter) parent.getAdapter();
		DictionaryBean dictionary = (DictionaryBean) adapter.getItem(position);
		switch (adapter.type) {
		case 0:
			activity.sourceFilter = dictionary.getCode();
			break;
		case 1:
			activity.typeFilter = dictionary.getCode();
			break;
		case 2:
			activity.statusFilter = dictionary.getCode();
			break;
		}
		((TextView) anchorView).setText(dictionary.getName());
		// The popup closes before the reload, which uses all three stored filter fields.
		activity.filterPopup.dismiss();
		activity.loadDisputes();
	}
}
