/*
 * Handles title-bar clicks on the prize screen: the close view finishes the activity and the share
 * view triggers sharing.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class PrizeClickListener implements View.OnClickListener {

	final PrizeActivity activity;
	
	PrizeClickListener(PrizeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
			case R.id.title_close:
				activity.finish();
				break;
			case R.id.title_share:
				// Share is wired to this listener only after a successful load in
				// PrizeResponseHandler.
				activity.share(activity, null, true);
				break;
		}
	}
}
