/*
 * Click handler for the neighbourhood activity that finishes it only when the clicked view has the
 * header-left image id.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.elvavel.ntzf.R;

class CloseClickListener implements OnClickListener {
	final NeighbourhoodActivity activity;

	CloseClickListener(NeighbourhoodActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Any other view id reaches the default branch and does nothing.
		switch (v.getId()) {

		case R.id.headleft_ImageView:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
