/*
 * Click listener for the client detail screen: a tap on backLayout finishes the activity, and any
 * other view id is ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class ClientDetailClickListener implements View.OnClickListener {
	final ClientDetailActivity activity;

	ClientDetailClickListener(ClientDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			activity.finish();
			break;
		}
	}
}
