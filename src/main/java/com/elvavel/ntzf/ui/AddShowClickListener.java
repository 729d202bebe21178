package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 新增秀界面事件处理 Description: 返回、区域列表、发布秀
 */
class AddShowClickListener implements View.OnClickListener {

	final AddShowActivity activity;

	AddShowClickListener(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			// 后退按钮
			activity.finish();
			break;
		case R.id.areaText:
			// 展示区域列表选择框
			Intent intent = new Intent(activity, AreaTreeActivity.class);
			// Type 2 is passed to AreaTreeActivity as is; the chosen area comes back with request
			// code 0.
			intent.putExtra("type", 2);
			activity.startActivityForResult(intent, 0);
			break;
		// The show is published only after the confirm dialog is accepted, through
		// AddShowRefreshCallback.
		case R.id.rightMenuButton:
			// 展示确认发布对话框
			activity.showConfirmDialog(activity, null, activity
					.getResources().getString(R.string.add_show_confirm),
					null, null, new AddShowRefreshCallback(this));
			break;

		}
	}

}
