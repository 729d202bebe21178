package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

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
		// super() binds to the looper of the constructing thread.
		super();
		this.activity = activity;
	}

	/**
	 * Every message sent here is dropped.
	 */
	@Override
	public void handleMessage(Message msg) {
	}
}
