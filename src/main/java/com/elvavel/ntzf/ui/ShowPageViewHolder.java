/*
 * Caches the child views of one show_page_item row, so ShowPageAdapter looks them up only when the
 * row is first inflated.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

	class ShowPageViewHolder{
		ImageView avatar;
		TextView name;
		TextView content;
		TextView time;
		View panel;
		GridView attachmentGrid;
		View footer;
		
		ShowPageViewHolder(ShowPageActivity activity){
			this.activity=activity;
		}
		

		final ShowPageActivity activity;
	}
