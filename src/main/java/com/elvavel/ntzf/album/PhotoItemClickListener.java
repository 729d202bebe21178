/*
 * Toggles a photo's tick on tap: a ticked photo is always unticked, and an unticked one is added
 * only while fewer than maxCount are ticked.
 */
package com.elvavel.ntzf.album;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elvavel.ntzf.R;

/**
 * 点图片：勾选或取消；已选满时提示
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final ShowAllPhotoActivity activity;

	PhotoItemClickListener(ShowAllPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageItem item = activity.photos.get(position);
		// Example with maxCount 9: tapping a tenth photo while 9 are ticked shows the toast, and
		// unticking still works when the list is full.
		if (activity.checked.contains(item)) {
			activity.checked.remove(item);
		} else if (activity.checked.size() >= activity.maxCount) {
			Toast.makeText(activity, activity.getString(R.string.album_max_count, activity.maxCount),
					Toast.LENGTH_SHORT).show();
		} else {
			activity.checked.add(item);
		}
		// Runs in every branch so the grid's checkboxes match the checked list.
		activity.adapter.notifyDataSetChanged();
	}
}
