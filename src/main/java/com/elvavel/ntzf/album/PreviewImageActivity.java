/*
 * Shows one photo from the shared static AddShowActivity.photoViews, chosen by the location extra,
 * and lets the user remove it. Because the list is shared, a delete here changes it directly for
 * the calling screen, which learns of the change through RESULT_OK.
 */
package com.elvavel.ntzf.album;

import android.os.Bundle;
import android.widget.ImageView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.ui.AddShowActivity;
import com.elvavel.ntzf.ui.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 预览秀里已上传的一张图片（AddShowActivity.photoViews 的第 "location" 个）；“删除”去掉它并返回 RESULT_OK
 */
public class PreviewImageActivity extends BaseActivity {

	int location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_preview_image);
		// Falls back to index 0 when the extra is missing; the index must point at an existing
		// entry in photoViews.
		location = getIntent().getIntExtra("location", 0);
		PreviewImageClickListener listener = new PreviewImageClickListener(this);
		getBackView().setOnClickListener(listener);
		getRightView().setOnClickListener(listener);
		// The view's tag must be a Map with a localUri entry, and the image is loaded from that
		// local path.
		Map<?, ?> tag = (Map<?, ?>) AddShowActivity.photoViews.get(location).getTag();
		ImageLoader.getInstance().displayImage("file://" + tag.get("localUri"),
				(ImageView) findViewById(R.id.preview_photo));
	}

	/** 删除这张图片 */
	void delete() {
		// Removes the entry by index from the shared list before reporting RESULT_OK.
		AddShowActivity.photoViews.remove(location);
		setResult(RESULT_OK);
		finish();
	}
}
