package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class MediateFailedClickListener implements View.OnClickListener {

	final MediateFailedActivity activity;

	MediateFailedClickListener(MediateFailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// back_button and confirmButton close the activity; other ids are ignored.
		switch (view.getId()) {
		case R.id.back_button:
		case R.id.confirmButton:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
