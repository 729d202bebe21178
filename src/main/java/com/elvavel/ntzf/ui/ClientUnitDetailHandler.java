/*
 * Handles the disputes reply for the client unit detail screen. It hides the loading dialog, then
 * shows a network-error toast for a null msg.obj. On success it stores the data in
 * activity.disputes and calls checkDisputes; otherwise it toasts the response message.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.DisputesResponse;

class ClientUnitDetailHandler extends Handler {
	final ClientUnitDetailActivity activity;

	ClientUnitDetailHandler(ClientUnitDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		// msg.obj has to be a DisputesResponse or null; any other object throws
		// ClassCastException.
		DisputesResponse response = (DisputesResponse) msg.obj;
		if (response == null) {
			Toast.makeText(activity, R.string.toast_net_error, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (response.getSuccess()) {
				activity.disputes = response.getData();
				activity.checkDisputes();
			} else {
				Toast.makeText(activity, response.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
