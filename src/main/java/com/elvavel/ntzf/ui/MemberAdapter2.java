/*
 * Binds MemberListActivity.memberList to member_list_item rows showing avatar, name and league
 * post. Every call reads the activity's field, so replacing the list and then calling
 * notifyDataSetChanged is enough to show new data.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 成员列表的行：头像、姓名（tag 为成员编号）、联盟职务。每次都读 activity.memberList（刷新时会换成新列表）。
 */
class MemberAdapter2 extends BaseAdapter {

	final MemberListActivity activity;

	MemberAdapter2(MemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.memberList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.memberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, but no holder is kept, so their child views are looked up
		// again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.member_list_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.member_name);
		ImageLoader.getInstance().displayImage(activity.memberList.get(position).getTx(),
				(ImageView) convertView.findViewById(R.id.member_avatar), activity.imageOptions);
		name.setText(activity.memberList.get(position).getXm());
		// MemberItemClickListener2 reads this member id tag to open the user card.
		name.setTag(activity.memberList.get(position).getFid());
		((TextView) convertView.findViewById(R.id.member_position))
				.setText(activity.memberList.get(position).getLmzw());
		return convertView;
	}
}
