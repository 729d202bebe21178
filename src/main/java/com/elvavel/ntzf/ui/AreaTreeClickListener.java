/*
 * Finishes AreaTreeActivity without setting a result when the clicked view's id is area_back.
 * Clicks from any other id are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 区域选择界面的单击事件
 */
class AreaTreeClickListener implements View.OnClickListener {

	final AreaTreeActivity activity;

	AreaTreeClickListener(AreaTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.area_back:
			// 后退事件，不返回区域
			activity.finish();
			break;
		default:
			break;
		}
	}
}
