/*
 * Message handler for the address screen that ignores every message; the activity reference it
 * keeps is never used.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 地址选择页的 handler：此页不发请求，没有回复要处理
 */
class AddAddressHandler extends Handler {
	final AddAddressActivity activity;

	AddAddressHandler(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
