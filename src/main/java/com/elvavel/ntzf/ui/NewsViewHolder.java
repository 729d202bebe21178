/*
 * Caches a news row's icon, title and date views so NewsAdapter avoids repeated findViewById
 * calls.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
	
	final NewsListFragment fragment;
	
	NewsViewHolder(NewsListFragment fragment) {
		this.fragment = fragment;
	}
	
	ImageView icon;
	TextView title;
	TextView date;
}
