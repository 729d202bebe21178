/*
 * Handles the choices in the web page activity's photo-source menu, dismissing the menu first.
 * source_take sets activity.imagePath and starts the camera with request code 106, writing the
 * photo to that file. source_empty starts the gallery image picker with request code 107. Both
 * results come back to the activity's onActivityResult under those codes.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.StorageHelper;

import java.io.File;

class PhotoSourceClickListener implements View.OnClickListener {
	final BaseWebPageActivity activity;

	PhotoSourceClickListener(BaseWebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.menuDialog != null) {
			activity.menuDialog.dismiss();
		}
		switch (v.getId()) {
		case R.id.source_take:// 拍照
			StorageHelper helper = new StorageHelper(activity);
			String path = "";
			// With an SD card mounted the photo goes under the external DCIM folder; otherwise it
			// goes to StorageHelper's storage path.
			if (helper.isSdCardMounted()) {
				path = Environment.getExternalStorageDirectory().getPath()+File.separator+Environment.DIRECTORY_DCIM;
				
			} else {
				path = helper.getStoragePath();
			}
			// The file name is fixed, so each capture overwrites the previous cameraImg.jpg at
			// that path.
			activity.imagePath = path + File.separator + "cameraImg.jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.imagePath)));
			intent.putExtra("return-data", false);
			activity.startActivityForResult(intent, 106);
			break;
		case R.id.source_empty:// 相册导入图片
			activity.fileChooserIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The intent is kept on the activity as fileChooserIntent, and its type limits the
			// picker to images.
			activity.fileChooserIntent.setType("image/*");
			activity.startActivityForResult(activity.fileChooserIntent,
					107);

			break;
		}

	}
}
