/*
 * Adapts SearchActivity.leagues for the search result list. Each row shows the league image and
 * name, and the name view is tagged with the fid.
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
 * 联盟搜索结果：图标、名称（tag 为联盟编号）。每次都读 activity.leagues。
 */
class LeagueAdapter extends BaseAdapter {

	final SearchActivity activity;

	LeagueAdapter(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.leagues.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.leagues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		// New rows are inflated once and keep their holder in the view's tag; recycled rows only
		// rebind their data.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.organization_item_layout, null);
			// This holder only uses avatarImage and titleView.
			holder = new SearchViewHolder(null);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.org_logo);
			holder.titleView = (TextView) convertView.findViewById(R.id.org_title);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		// Uses the activity's image options, so a league with no image URL or a failed load shows
		// the placeholder. A new displayImage call on a recycled view replaces the one still
		// pending for that view.
		ImageLoader.getInstance().displayImage(activity.leagues.get(position).getLmtp(), holder.avatarImage,
				activity.imageOptions);
		holder.titleView.setText(activity.leagues.get(position).getLmmc());
		// The row's tag is reset on every bind, so a recycled view never keeps the previous row's
		// fid.
		holder.titleView.setTag(activity.leagues.get(position).getFid());
		return convertView;
	}
}
