/*
 * Click listener for the client list screen. backLayout finishes the activity. add opens
 * AddClientActivity with request code 0, and its result comes back to the list activity's
 * onActivityResult.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class ClientListClickListener implements View.OnClickListener {
	final ClientListActivity activity;

	ClientListClickListener(ClientListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			activity.finish();
			break;
		case R.id.add:
			Intent intent = new Intent(activity, AddClientActivity.class);
			activity.startActivityForResult(intent, 0);
			break;
		}
	}
}
