/*
 * Click listener for the client unit detail screen: backLayout finishes the activity, and any
 * other view id is ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class ClientUnitDetailClickListener implements View.OnClickListener {
	final ClientUnitDetailActivity activity;

	ClientUnitDetailClickListener(ClientUnitDetailActivity activity) {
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
