/*
 * Opens NewsDetailActivity for a tapped news row, passing the fid that NewsAdapter stored in the
 * row's title tag when binding.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
		NewsViewHolder holder = (NewsViewHolder) view.getTag();
		// If the tag is null, the detail screen still opens, only without a fid extra; position
		// and id are not used.
		if (holder.title.getTag() != null) {
			intent.putExtra("fid", holder.title.getTag().toString());
		}
		fragment.startActivity(intent);
	}
}
