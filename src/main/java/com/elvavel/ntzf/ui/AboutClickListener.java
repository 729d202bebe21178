/*
 * Handles clicks on the about screen: a click on the back button finishes the activity, and clicks
 * on any other view are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 关于界面的单击事件
 */
class AboutClickListener implements View.OnClickListener {
	
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			// 后退事件
			activity.finish();
			break;

		default:
			break;
		}

	}

}
