/*
 * Finishes HelpActivity only when the clicked view's id is help_back; other ids are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 帮助界面的单击事件
 */
class HelpClickListener implements View.OnClickListener {

	final HelpActivity activity;

	HelpClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.help_back:
			// 后退事件
			activity.finish();
			break;
		default:
			break;
		}
	}
}
