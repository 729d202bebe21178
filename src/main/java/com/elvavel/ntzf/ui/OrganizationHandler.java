/*
 * Handler for the organization edit screen that acts only on what 0, by hiding optionPanel; it
 * runs on the Looper of the thread that creates it.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 机构信息编辑页的handler
 */
class OrganizationHandler extends Handler {

	/**
	 * 机构信息编辑页
	 */
	final AddOrganizationActivity activity;

	/**
	 * 构造函数
	 * @param activity 机构信息编辑页
	 */
	OrganizationHandler(AddOrganizationActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * what 0（hideAnimationStart 发出）：收起选项面板。此页不发请求。
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.optionPanel.setVisibility(View.GONE);
		}
	}
}
