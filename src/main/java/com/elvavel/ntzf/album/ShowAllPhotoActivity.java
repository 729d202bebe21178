/*
 * Loads every image path from the media store, newest first, into photos and shows them in a grid;
 * taps toggle entries in checked, up to maxCount. Finishing copies checked into the static
 * selectedPhotos, which outlives this screen, and returns RESULT_OK. Going back leaves
 * selectedPhotos unchanged.
 */
package com.elvavel.ntzf.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出手机里的图片（新的在前），最多勾选 "count" 张；“完成”把勾选的放进 selectedPhotos 并返回 RESULT_OK
 */
public class ShowAllPhotoActivity extends BaseActivity {

	/** 选好的图片，调用方上传后清空 */
	public static List<ImageItem> selectedPhotos = new ArrayList<ImageItem>();

	/** 全部图片 */
	List<ImageItem> photos = new ArrayList<ImageItem>();

	/** 已勾选的图片 */
	List<ImageItem> checked = new ArrayList<ImageItem>();

	/** 最多可选张数 */
	int maxCount;

	PhotoGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_show_all_photo);
		// With no count extra, the limit is 9.
		maxCount = getIntent().getIntExtra("count", 9);
		AlbumClickListener listener = new AlbumClickListener(this);
		getBackView().setOnClickListener(listener);
		getRightView().setOnClickListener(listener);
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves photos empty, and the grid then shows nothing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 is DATA, the only projected column, which holds the file path.
				photos.add(new ImageItem(cursor.getString(0)));
			}
			cursor.close();
		}
		adapter = new PhotoGridAdapter(this);
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	/** 完成：勾选的图片交给调用方 */
	void complete() {
		// Clearing first replaces any earlier selection instead of adding to it.
		selectedPhotos.clear();
		selectedPhotos.addAll(checked);
		setResult(RESULT_OK);
		finish();
	}
}
