/*
 * Handles the organization list's title bar: the left action closes the screen, and the right
 * action opens AddOrganizationActivity with request code 0 so the list activity receives its
 * result.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class OrganizationClickListener implements View.OnClickListener {
	
	final OrganizationListActivity activity;
	
	OrganizationClickListener(OrganizationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_action: {
			activity.finish();
			break;
		}
		case R.id.title_bar_right_action: {
			Intent intent = new Intent(activity, AddOrganizationActivity.class);
			activity.startActivityForResult(intent, 0);
			break;
		}
		default:
			break;
		}
	}
}
