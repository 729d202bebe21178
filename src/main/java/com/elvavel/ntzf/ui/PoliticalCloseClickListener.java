/*
 * Closes the activity that owns it when clicked.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class PoliticalCloseClickListener implements View.OnClickListener {

	final PoliticalLegalBuildActivity activity;
	
	PoliticalCloseClickListener(PoliticalLegalBuildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
