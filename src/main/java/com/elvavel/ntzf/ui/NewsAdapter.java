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
		return fragment.newsList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		NewsViewHolder holder;
		if (arg1 == null) {
			holder = new NewsViewHolder(fragment);
			arg1 = LayoutInflater.from(fragment.context).inflate(R.layout.news_item, null);
			holder.icon = (ImageView) arg1.findViewById(R.id.news_icon);
			holder.title = (TextView) arg1.findViewById(R.id.news_title);
			holder.date = (TextView) arg1.findViewById(R.id.news_date);
			arg1.setTag(holder);
		} else {
			holder = (NewsViewHolder) arg1.getTag();
		}
		// The title's tag holds the fid of the bound item; rebind only when it changes
		if (!fragment.newsList.get(arg0).getFid().equals(holder.title.getTag())) {
			holder.title.setText(fragment.newsList.get(arg0).getXwbt());
			holder.title.setTag(fragment.newsList.get(arg0).getFid());
			holder.date.setText(DateFormatter.format(fragment.newsList.get(arg0).getFbsj()));
			if(TextUtils.isEmpty(fragment.newsList.get(arg0).getFileUrl())) {
				holder.icon.setVisibility(View.GONE);
			} else {
				holder.icon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(fragment.newsList.get(arg0).getFileUrl(), holder.icon, fragment.imageOptions);
			}
		}
		return arg1;
	}

}
