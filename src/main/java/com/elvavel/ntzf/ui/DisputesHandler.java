/*
 * Receives the dispute detail result, hides the loading indicator, and either stores the dispute
 * and fills the detail views or shows a toast. A null msg.obj is shown as no network; an
 * unsuccessful response shows the server's message.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.DisputesResponse;

class DisputesHandler extends Handler {

	final MediationDetailActivity activity;

	DisputesHandler(MediationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		DisputesResponse response = (DisputesResponse) msg.obj;
		if (response == null) {
			Toast.makeText(activity, R.string.no_network_tips, Toast.LENGTH_SHORT).show();
		} else if (response.getSuccess()) {
			activity.dispute = response.getData();
			activity.populateViews();
		} else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
