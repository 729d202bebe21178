/*
 * Feeds one show's attachment list into a grid: each cell is built from the show_grid_item layout,
 * and its image is loaded asynchronously from the file's server path joined to its relative path.
 * AttachmentImageLoadListener then sizes the cell once the image arrives.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.FileBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

	class AttachmentAdapter extends BaseAdapter {
		
    	private List<FileBean> attachments;
    	
		public AttachmentAdapter(ShowPageActivity activity, List<FileBean> attachments) {
			this.activity=activity;
			this.attachments=attachments;
		}

		@Override
		public int getCount() {
			return this.attachments.size();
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
		public View getView(int position, View convertView, final ViewGroup parent) {
			// A new cell is inflated on every call, whatever convertView holds, so each listener
			// is bound to its own root view.
			View root = LayoutInflater.from(activity.context).inflate(R.layout.show_grid_item, null);
			ImageView imageView = (ImageView) root.findViewById(R.id.attachment_icon);
			
			final FileBean file = this.attachments.get(position);
			// The address is a plain concatenation, so any separator between the two parts must
			// come from the stored values.
			String uri = file.getFileServerPath()+file.getFilepath();
			ImageLoader.getInstance().displayImage(uri, imageView, activity.imageOptions, new AttachmentImageLoadListener(this, parent, root));
					
			return root;
		}
		
        final ShowPageActivity activity;
	}
