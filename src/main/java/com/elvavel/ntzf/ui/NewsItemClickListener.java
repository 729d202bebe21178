package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	
	final NewsListFragment fragment;
	
	NewsItemClickListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
		NewsViewHolder holder = (NewsViewHolder) arg1.getTag();
		if (holder.title.getTag() != null) {
			intent.putExtra("fid", holder.title.getTag().toString());
		}
		fragment.startActivity(intent);
	}
}
