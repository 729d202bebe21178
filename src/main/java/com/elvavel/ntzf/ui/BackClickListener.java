/*
 * Finishes MainActivity on any click of the view it is attached to.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

/**
 * 主界面标题栏的返回按钮：关闭主界面
 */
class BackClickListener implements View.OnClickListener {
	final MainActivity activity;

	BackClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
