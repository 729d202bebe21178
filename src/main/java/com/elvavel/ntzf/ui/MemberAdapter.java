/*
 * Adapts the activity's members list to rows showing each member's name and position, recycling
 * rows through a MemberViewHolder kept as the row's tag.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class MemberAdapter extends BaseAdapter {

	final ManagerActivity activity;

	MemberAdapter(ManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.members.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = null;
		if (convertView == null) {
			holder = new MemberViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_member, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.mediation_name);
			holder.position = (TextView) convertView
					.findViewById(R.id.position_label);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		// The name view's tag holds the fid of the member last bound, so a row already showing
		// this member is not rebound. A new or reused row whose tag differs gets all three values
		// set; if a member's fields change while its fid stays the same, the row keeps the old
		// text.
		if (!activity.members.get(position).getFid()
				.equals(holder.name.getTag())) {
			holder.name.setText(activity.members.get(position).getXm());
			holder.name.setTag(activity.members.get(position).getFid());
			holder.position.setText(activity.members.get(position).getLmzw());
		}
		return convertView;
	}

}
