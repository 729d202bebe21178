/*
 * When the dialog this listens to is cancelled, it answers any pending WebView file-chooser
 * callback with null and clears the field. This ends the page's file request, and the next chooser
 * starts with an empty field.
 */
package com.elvavel.ntzf.ui;

import android.content.DialogInterface;

class FileChooserCancelListener implements DialogInterface.OnCancelListener {
	final BaseWebPageActivity activity;

	FileChooserCancelListener(BaseWebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.uploadCallback != null) {
			activity.uploadCallback.onReceiveValue(null);
			activity.uploadCallback = null;
		}
		if (activity.uploadCallbackArray != null) {
			activity.uploadCallbackArray.onReceiveValue(null);
			activity.uploadCallbackArray = null;
		}
	}
}
