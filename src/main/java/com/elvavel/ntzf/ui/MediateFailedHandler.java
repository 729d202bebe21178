/*
 * Handler for MediateFailedActivity that ignores every message it gets.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

class MediateFailedHandler extends Handler {

	final MediateFailedActivity activity;

	MediateFailedHandler(MediateFailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
