/*
 * Main-thread handler for the client screen that reacts to one kind of message only.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 当事人添加页的 handler：what 0 且 obj 为 null（hidePanel 发出）时，
 * 在滑出动画结束时把底部面板收起。此页不发请求，没有回复要处理。
 */
class AddClientHandler extends Handler {

	final AddClientActivity activity;

	AddClientHandler(AddClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both conditions must hold: a what-0 message that carries an object is ignored, so only
		// the bare hide signal collapses panelView.
		if (msg.what == 0 && msg.obj == null) {
			activity.panelView.setVisibility(View.GONE);
		}
	}
}
