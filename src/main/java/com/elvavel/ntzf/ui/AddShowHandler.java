/*
 * Handles upload and save results on the activity's handler, and closes the loading state first
 * each time. For what 101 it puts the selected photos into the shared photoViews grid list. For
 * what 102 it shows the save message and leaves the page on success. A null obj means no response
 * arrived, and it only shows the HTTP failure toast.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.album.ShowAllPhotoActivity;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.UploadFileResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增秀handler Description: 上传秀图片结果回调（追加秀到页面）、保存秀结果回调（成功则返回）
 */
class AddShowHandler extends Handler {

	final AddShowActivity activity;

	// 构造
	AddShowHandler(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 关闭加载中状态
		activity.dismissLoading();
		if (msg.obj == null) {
			Toast.makeText(activity, R.string.http_fail, Toast.LENGTH_SHORT)
					.show();
		} else {
			switch (msg.what) {
			case 101:
				// 上传秀图片
				UploadFileResponse response = (UploadFileResponse) msg.obj;
				// The selection in ShowAllPhotoActivity is cleared after this branch whether the
				// upload succeeded or not, so the next pick starts empty.
				if (response.getSuccess()) {
					// 去除最后一个默认添加的【+】按钮
					if (AddShowActivity.photoViews.size() > 0) {
						// photoViews keeps the add button as its last entry. It is removed here
						// and appended again after the new images so it stays last.
						AddShowActivity.photoViews.remove(AddShowActivity.photoViews.size() - 1);
					}

					// 上传成功
					for (int i = 0; i < ShowAllPhotoActivity.selectedPhotos.size(); i++) {

						// 将新上传的秀图片添加到页面中
						View imgView = LayoutInflater.from(activity).inflate(
								R.layout.item_img, null);
						ImageView img = (ImageView) imgView
								.findViewById(R.id.showImg);
						// Each cell is a square of gridItemWidth on each side.
						imgView.setLayoutParams(new AbsListView.LayoutParams(
								activity.gridItemWidth, activity.gridItemWidth));

						ImageLoader.getInstance().displayImage(
								"file://"
										+ ShowAllPhotoActivity.selectedPhotos.get(i).getImagePath(),
								img,
								activity.imageOptions);

						Map<String, Object> map = new HashMap<String, Object>();
						map.put("localUri", ShowAllPhotoActivity.selectedPhotos.get(i).getImagePath());
						// The response data list must be in the same order as selectedPhotos and
						// at least as long, because the fid at index i is paired with photo i.
						map.put("fid", response.getData().get(i).getFid());
						imgView.setTag(map);

						AddShowActivity.photoViews.add(imgView);
					}

					// 最后添加+
					AddShowActivity.photoViews.add(activity.addPhotoView);

					if (activity.photoAdapter != null) {
						activity.photoAdapter.notifyDataSetChanged();
					}

				} else {
					// 上传出错
					Toast.makeText(activity, response.getMessage(),
							Toast.LENGTH_SHORT).show();
				}

				// 清空图片
				ShowAllPhotoActivity.selectedPhotos.clear();

				break;
			case 102:
				// 保存秀
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(activity, baseResponse.getMessage(),
						Toast.LENGTH_SHORT).show();
				// 保存成功
				if (baseResponse.getSuccess()) {
					// Result code 206 is handed back to the activity that started this page before
					// it goes back.
					activity.setResult(206);
					activity.goBackToPrevious();
				}
				break;
			}
		}
	}

}
