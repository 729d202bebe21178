/*
 * Handler subclass that keeps the AcceptHearActivity it was built for in a field.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

class AcceptHearHandler extends Handler {
	final AcceptHearActivity activity;

	AcceptHearHandler(AcceptHearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
