/*
 * Binds SearchActivity.members to member_list_item rows for member search results. Each call reads
 * the activity's current list, so a new list followed by notifyDataSetChanged updates the view.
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
 * 成员搜索结果：头像、姓名（tag 为成员编号）、联盟职务。每次都读 activity.members（会被换成新列表）。
 */
class MemberAdapter3 extends BaseAdapter {

	final SearchActivity activity;

	MemberAdapter3(SearchActivity activity) {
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
		SearchViewHolder holder;
		// On first use a row is inflated and its three child views are cached in a
		// SearchViewHolder stored as the row tag. Recycled rows take the holder back from that
		// tag, so the tag must stay the holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.member_list_item, null);
			holder = new SearchViewHolder(null);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.member_avatar);
			holder.titleView = (TextView) convertView.findViewById(R.id.member_name);
			holder.unitText = (TextView) convertView.findViewById(R.id.member_position);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(activity.members.get(position).getTx(), holder.avatarImage,
				activity.imageOptions);
		holder.titleView.setText(activity.members.get(position).getXm());
		// The name view carries the member id as its tag, for click handling.
		holder.titleView.setTag(activity.members.get(position).getFid());
		// In member rows, unitText shows the league post.
		holder.unitText.setText(activity.members.get(position).getLmzw());
		return convertView;
	}
}
