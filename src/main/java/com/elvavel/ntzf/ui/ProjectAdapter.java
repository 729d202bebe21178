/*
 * Binds SearchActivity.projects to search_project_item rows showing the project name and signup
 * start time. Each call reads the activity's current list, so a new list followed by
 * notifyDataSetChanged updates the view.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * 项目搜索结果：名称（tag 为项目编号）、报名开始时间。每次都读 activity.projects（会被换成新列表）。
 */
class ProjectAdapter extends BaseAdapter {

	final SearchActivity activity;

	ProjectAdapter(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.projects.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_project_item, null);
			// Only the title and unit views are filled, and the holder's avatar view is left unset
			// for project rows.
			holder = new SearchViewHolder(null);
			holder.titleView = (TextView) convertView.findViewById(R.id.project_name);
			holder.unitText = (TextView) convertView.findViewById(R.id.project_start);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		holder.titleView.setText(activity.projects.get(position).getXmmc());
		// The name view carries the project id as its tag, for the click handler.
		holder.titleView.setTag(activity.projects.get(position).getXmid());
		holder.unitText.setText(activity.projects.get(position).getBmkssj());
		return convertView;
	}
}
