/*
 * Click handler for the news centre that finishes the activity when the clicked view has the
 * centre action image id; other ids are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.elvavel.ntzf.R;

class NewsCenterCloseClickListener implements OnClickListener {
	final NewsCenterActivity activity;

	NewsCenterCloseClickListener(NewsCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.centre_action_img:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
