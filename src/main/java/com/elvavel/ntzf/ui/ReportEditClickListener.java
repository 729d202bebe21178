/*
 * Handles taps on the report edit screen. Back, receiver and submit go to the activity's methods,
 * and in the image grid only the "+" cell opens the album.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elvavel.ntzf.R;

/**
 * 上报编辑：返回、选接收人、提交；图片网格的“+”打开相册
 */
class ReportEditClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	final ReportInfoDetailEditActivity activity;

	ReportEditClickListener(ReportInfoDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			activity.finish();
			break;
		case R.id.report_receiver:
			activity.pickReceiver();
			break;
		case R.id.btn_submit:
			activity.submit();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cell is found by position in the static imageViews list shared with the activity;
		// image cells do nothing.
		if (ReportInfoDetailEditActivity.imageViews.get(position) == activity.addImageView) {
			activity.pickImages();
		}
	}
}
