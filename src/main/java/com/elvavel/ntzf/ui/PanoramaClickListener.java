/*
 * Closes PanoramaActivity when its title bar's left action is clicked; clicks on any other view
 * are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class PanoramaClickListener implements View.OnClickListener {
	
	final PanoramaActivity activity;
	
	PanoramaClickListener(PanoramaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_action: {
			activity.finish();
			break;
		}
		default:
			break;
		}
	}
	
}
