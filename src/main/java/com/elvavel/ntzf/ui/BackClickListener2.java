/*
 * Closes the manager screen when its back button is clicked; clicks from any other view id do
 * nothing.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class BackClickListener2 implements View.OnClickListener {

	final ManagerActivity activity;

	BackClickListener2(ManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
