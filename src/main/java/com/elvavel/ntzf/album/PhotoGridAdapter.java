/*
 * Feeds the album grid from the activity's photos list. Each cell's image is loaded from its local
 * file, and its tick is read from the activity's checked list. The adapter keeps no state of its
 * own, so after any change to those lists notifyDataSetChanged must be called.
 */
package com.elvavel.ntzf.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 相册网格：图片和勾选框
 */
class PhotoGridAdapter extends BaseAdapter {

	final ShowAllPhotoActivity activity;

	PhotoGridAdapter(ShowAllPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.photos.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.album_photo_item, parent, false);
		}
		// The tick is set on every bind, not only on inflate, because a recycled cell would
		// otherwise keep the previous photo's tick.
		ImageItem item = activity.photos.get(position);
		ImageLoader.getInstance().displayImage("file://" + item.getImagePath(),
				(ImageView) convertView.findViewById(R.id.album_photo));
		((CheckBox) convertView.findViewById(R.id.album_check)).setChecked(activity.checked.contains(item));
		return convertView;
	}
}
