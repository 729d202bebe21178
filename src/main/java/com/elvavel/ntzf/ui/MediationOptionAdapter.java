/*
 * Supplies dropdown option rows for the add-mediation screen, with type choosing the source. Types
 * 1 to 4 show name and code from the activity's typeList1 to typeList4, type 5 shows two fixed
 * options, and any other type has no rows. Each row's TextView shows the display text and keeps
 * the option code as its tag.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * 调解下拉列表选项适配器
 */
class MediationOptionAdapter extends BaseAdapter {

	/**
	 * 调解申请添加页
	 */
	final AddMediation1Activity activity;
	/**
	 * 选项类型
	 */
	private int type = -1;

	/**
	 * 构造函数
	 * 
	 * @param type
	 *            选项类型
	 */
	public MediationOptionAdapter(AddMediation1Activity activity, int type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MediationOptionHolder holder = null;
		// Rows are recycled: a view is inflated only when convertView is null, and its holder is
		// stored in the view's tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new MediationOptionHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.mediation_option_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.mediation_option_text);
			convertView.setTag(holder);
		} else {
			holder = (MediationOptionHolder) convertView.getTag();
		}
		switch (type) {
		case 1:
			holder.textView.setText(activity.typeList1.get(position).getName());
			holder.textView.setTag(activity.typeList1.get(position).getCode());
			break;
		case 2:
			holder.textView.setText(activity.typeList2.get(position).getName());
			holder.textView.setTag(activity.typeList2.get(position).getCode());
			break;
		case 3:
			holder.textView.setText(activity.typeList3.get(position).getName());
			holder.textView.setTag(activity.typeList3.get(position).getCode());
			break;
		case 4:
			holder.textView.setText(activity.typeList4.get(position).getName());
			holder.textView.setTag(activity.typeList4.get(position).getCode());
			break;
		case 5:
			// Type 5 tags each row with its position as a string; for example, position 1 shows
			// letter_mediation and gets tag "1". getCount returns 2 for this type, so no other
			// positions occur.
			if (position == 0) {
				holder.textView.setText(R.string.mediation);
			} else if (position == 1) {
				holder.textView.setText(R.string.letter_mediation);
			}
			holder.textView.setTag(position + "");
			break;
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		// Sizes are read from the activity's lists on every call, so getCount and getView have to
		// see the same list contents.
		int count = 0;
		switch (type) {
		case 1:
			count = activity.typeList1.size();
			break;
		case 2:
			count = activity.typeList2.size();
			break;
		case 3:
			count = activity.typeList3.size();
			break;
		case 4:
			count = activity.typeList4.size();
			break;
		case 5:
			count = 2;
			break;
		}
		return count;
	}
}
