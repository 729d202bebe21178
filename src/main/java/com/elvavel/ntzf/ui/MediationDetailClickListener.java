package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class MediationDetailClickListener implements View.OnClickListener {

	final MediationDetailActivity activity;

	MediationDetailClickListener(MediationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the client list without expecting a result. back_button closes the activity, and
		// other ids are ignored.
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.clientButton:
			activity.startActivity(new Intent(activity, ClientListActivity.class));
			break;
		default:
			break;
		}
	}

}
