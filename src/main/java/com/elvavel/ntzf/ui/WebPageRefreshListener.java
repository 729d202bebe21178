/*
 * Click listener that calls the web page activity's goBack method.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class WebPageRefreshListener implements View.OnClickListener {
	final BaseWebPageActivity activity;

	WebPageRefreshListener(BaseWebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
