/*
 * Handles the cancel and confirmText buttons of a BaseRequestFragment's confirmDialog. Cancel just
 * dismisses it. Confirm runs the FragmentConfirmCallback, when one is given, and then dismisses.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class FragmentBDialogClickListener implements View.OnClickListener {
	final BaseRequestFragment host;
	private final FragmentConfirmCallback callback;

	FragmentBDialogClickListener(BaseRequestFragment host, FragmentConfirmCallback callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			host.confirmDialog.dismiss();
			break;
		case R.id.confirmText:
			if(callback!=null){
				callback.onConfirm();
			}
			host.confirmDialog.dismiss();
			break;
		}
	}
}
