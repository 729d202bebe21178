/*
 * Binds the fragment's newsList to news_item rows, showing each item's title, formatted publish
 * date and optional image, and reuses row views through a NewsViewHolder stored as the row's tag.
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

class NewsAdapter extends BaseAdapter {
	
	final NewsListFragment fragment;
	
	NewsAdapter(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count reads the fragment's list on every call, so the fragment must call
		// notifyDataSetChanged after changing it.
		return fragment.newsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null here and 0 below; callers reach an item through fragment.newsList or
		// through the fid kept in the title tag.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		if (convertView == null) {
			holder = new NewsViewHolder(fragment);
			// Inflated with a null parent, so the row root's layout params are not resolved
			// against the list.
			convertView = LayoutInflater.from(fragment.context).inflate(R.layout.news_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.news_icon);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.date = (TextView) convertView.findViewById(R.id.news_date);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		// The title's tag holds the fid of the bound item; rebind only when it changes
		if (!fragment.newsList.get(position).getFid().equals(holder.title.getTag())) {
			holder.title.setText(fragment.newsList.get(position).getXwbt());
			holder.title.setTag(fragment.newsList.get(position).getFid());
			holder.date.setText(DateFormatter.format(fragment.newsList.get(position).getFbsj()));
			// An empty or null file URL hides the icon; otherwise the icon is made visible again,
			// since a recycled row may have hidden it, and ImageLoader fills it using the
			// fragment's shared options.
			if(TextUtils.isEmpty(fragment.newsList.get(position).getFileUrl())) {
				holder.icon.setVisibility(View.GONE);
			} else {
				holder.icon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(fragment.newsList.get(position).getFileUrl(), holder.icon, fragment.imageOptions);
			}
		}
		return convertView;
	}

}
