/*
 * Routes clicks on the disputes list screen: back closes it, the three filter tabs open the filter
 * popup with index 0, 1 or 2 and the tapped view, and the right button starts
 * AddMediation1Activity for a result with request code 0.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class MediationDisputesClickListener implements View.OnClickListener {

	final MediationDisputesActivity activity;

	MediationDisputesClickListener(MediationDisputesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.tab_source:
			activity.showFilterPopup(0, v);
			break;
		case R.id.tab_type:
			activity.showFilterPopup(1, v);
			break;
		case R.id.tab_status:
			activity.showFilterPopup(2, v);
			break;
		case R.id.rightButton:
			activity.startActivityForResult(new Intent(activity,
					AddMediation1Activity.class), 0);
			break;
		default:
			break;
		}
	}

}
