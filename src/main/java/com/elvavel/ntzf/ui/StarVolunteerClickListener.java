/*
 * Handles clicks on StarVolunteerActivity: the back button closes the activity, and every other
 * view id is ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class StarVolunteerClickListener implements View.OnClickListener {
	
	StarVolunteerClickListener(
			StarVolunteerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_back:
			this.activity.finish();
			break;
		default:
			break;
		}
	}

	final StarVolunteerActivity activity;
}
