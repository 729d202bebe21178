/*
 * Binds the activity's shows list to the show feed: each row shows the poster's avatar, name,
 * formatted time and text, plus an optional grid of attachments. Rows are recycled through a
 * ShowPageViewHolder kept as the view tag. Every bind reads activity.shows afresh, so the adapter
 * follows whichever list ShowPageHandler last assigned.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.FileBean;
import com.elvavel.ntzf.config.DateFormatter;
import com.elvavel.ntzf.view.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

	class ShowPageAdapter extends BaseAdapter{
		
		ShowPageAdapter(ShowPageActivity activity) {
			this.activity=activity;
		}

		@Override
		public int getCount() {
			return this.activity.shows.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShowPageViewHolder holder = null;
			// Inflation and the view lookups happen once per row; later binds reuse the holder
			// from the tag.
			if(convertView==null){
				holder = new ShowPageViewHolder(activity);
				convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.show_page_item, null);
				holder.avatar = (XCRoundRectImageView) convertView.findViewById(R.id.user_avatar);
				holder.name = (TextView) convertView.findViewById(R.id.user_name);
				holder.content = (TextView) convertView.findViewById(R.id.user_content);
				holder.time = (TextView) convertView.findViewById(R.id.show_time);
				holder.panel = convertView.findViewById(R.id.show_image_panel);
				holder.attachmentGrid = (GridView) convertView.findViewById(R.id.attachment_grid);
				holder.footer = convertView.findViewById(R.id.footer_container);
				convertView.setTag(holder);
			}else{
				holder = (ShowPageViewHolder) convertView.getTag();
			}
			
			final List<FileBean> attachments = this.activity.shows.get(position).getAttachmentBean();
			// A non-empty attachment list gets a new AttachmentAdapter and a click listener that
			// remembers this row's position. A null or empty list hides the grid, which also
			// clears a grid left over from the row's earlier use.
			if(attachments!=null && attachments.size()>0){
				holder.attachmentGrid.setVisibility(View.VISIBLE);
				AttachmentAdapter adapter = new AttachmentAdapter(activity, attachments);
				holder.attachmentGrid.setAdapter(adapter);
				holder.attachmentGrid.setOnItemClickListener(new ShowPageItemClickListener(this,position));
			}else{
				holder.attachmentGrid.setVisibility(View.GONE);
			}
			
			ImageLoader.getInstance().displayImage(this.activity.shows.get(position).getTx(), holder.avatar, this.activity.emptyImageOptions);
			holder.name.setText(this.activity.shows.get(position).getXm());
			// The show's getFid value is stored as the name view's tag, so it stays with the row's
			// view.
			holder.name.setTag(this.activity.shows.get(position).getFid());
			holder.time.setText(DateFormatter.format(this.activity.shows.get(position).getFbsj()));
			holder.content.setText(this.activity.shows.get(position).getNr());
			return convertView;
		}
		
        final ShowPageActivity activity;
	}
