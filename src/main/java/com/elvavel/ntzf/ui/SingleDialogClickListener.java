/*
 * Handles taps in BaseRequestActivity's single-button dialog. confirmText runs the callback, if
 * any, and then dismisses singleButtonDialog; a view with the cancel id only dismisses it.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class SingleDialogClickListener implements View.OnClickListener {
	final BaseRequestActivity host;
	private final ConfirmCallback callback;

	SingleDialogClickListener(BaseRequestActivity host, ConfirmCallback callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			host.singleButtonDialog.dismiss();
			break;
		case R.id.confirmText:
			if(callback!=null){
				callback.onConfirm();
			}
			host.singleButtonDialog.dismiss();
			break;
		}
	}
}
