/*
 * Opens the photo picker when the add button cell is tapped, and the preview when any other cell
 * is tapped. The picker uses request code 0 and the preview uses request code 1.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavel.ntzf.album.PreviewImageActivity;
import com.elvavel.ntzf.album.ShowAllPhotoActivity;

/**
 * 新增秀界面图片秀列表单击事件 Description: 上传秀图片（ShowAllPhotoActivity）、查看图片秀图片（PreviewImageActivity）
 */
class AddShowItemClickListener implements AdapterView.OnItemClickListener {

	final AddShowActivity activity;

	// 构造
	AddShowItemClickListener(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.setEnabled(false);

		// The add button is kept as the last entry of photoViews, so position + 1 equal to the
		// size means the add button was tapped.
		if (AddShowActivity.photoViews.size() == position + 1) {
			// +，上传图片
			Intent intent = new Intent(activity, ShowAllPhotoActivity.class);
			// count is how many more photos may be picked. With 4 entries (3 photos plus the add
			// button), 9 - 4 + 1 = 6.
			intent.putExtra("count", (9 - AddShowActivity.photoViews.size() + 1));
			activity.startActivityForResult(intent, 0);
		} else {
			// 点击查看图片秀的图片
			Intent intent = new Intent(activity, PreviewImageActivity.class);
			intent.putExtra("location", position);
			// isShow=true表示查看秀中的图片
			intent.putExtra("isShow", true);
			activity.startActivityForResult(intent, 1);
		}

		view.setEnabled(true);
	}

}
