/*
 * Closes the preview activity when clicked.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class PreviewCloseClickListener implements View.OnClickListener {

	final PreviewImageTextActivity activity;
	
	PreviewCloseClickListener(PreviewImageTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
