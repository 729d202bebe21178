/*
 * Handles the two buttons of the photo dialog. Each first dismisses photoDialog. Gallery then
 * picks an image with request code 0, and camera takes a photo with request code 1.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.StorageHelper;

import java.io.File;

/**
 * 添加用户信息页面选择照片事件处理
 */
class AddUserInfoPhotoClickListener implements View.OnClickListener {
	
	final AddUserInfoActivity activity;
	
	AddUserInfoPhotoClickListener(AddUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGallery:
			// 从相册中选取照片
			activity.photoDialog.dismiss();
			Intent intent = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 0);
			break;
			
		case R.id.btnCamera:
			// 从拍照获取照片
			activity.photoDialog.dismiss();
			StorageHelper storageHelper = new StorageHelper(activity);
			// The photo goes to cameraImg.jpg in cameraDir when the SD card is mounted, and in the
			// helper's storage directory otherwise. The same file name is used for every shot.
			File file = storageHelper.isSdCardMounted() ? new File(AddUserInfoActivity.cameraDir,
					"cameraImg.jpg") : new File(storageHelper.getStorageDir(),
					"cameraImg.jpg");
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// photoUri is kept on the activity because, with EXTRA_OUTPUT, the camera writes the
			// image to that file instead of returning it in the result Intent.
			activity.photoUri = Uri.fromFile(file);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					activity.photoUri);
			cameraIntent.putExtra("return-data", false);
			activity.startActivityForResult(cameraIntent, 1);
			break;
		}
	}
	
}
