/*
 * Adapts one of MediationDisputesActivity's three dictionary lists for the filter popup. type,
 * fixed at construction, picks the list, and every call reads the current field.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.DictionaryBean;

import java.util.List;

/**
 * 筛选弹窗的列表：type 0 来源，1 类型，2 状态，每行显示字典项的名称
 */
class FilterAdapter extends BaseAdapter {

	final MediationDisputesActivity activity;
	/**
	 * 筛选类型
	 */
	final int type;

	FilterAdapter(MediationDisputesActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	/**
	 * 每次都读 activity 的字典列表（字典回复后才有内容）
	 */
	List<DictionaryBean> getDictionaries() {
		// Any type other than 1 or 2 falls back to the source list.
		switch (type) {
		case 1:
			return activity.typeDictionaries;
		case 2:
			return activity.statusDictionaries;
		default:
			return activity.sourceDictionaries;
		}
	}

	@Override
	public int getCount() {
		return getDictionaries().size();
	}

	@Override
	public Object getItem(int position) {
		return getDictionaries().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated layout, and only its text is reset.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_filter, null);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.filter_name);
		nameText.setText(getDictionaries().get(position).getName());
		return convertView;
	}
}
