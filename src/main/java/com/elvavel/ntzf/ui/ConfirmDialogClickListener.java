/*
 * Handles both buttons of BaseRequestActivity's shared confirm dialog. cancel only dismisses the
 * dialog. confirmText runs the callback, if there is one, before dismissing, so the callback runs
 * while the dialog is still showing.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class ConfirmDialogClickListener implements View.OnClickListener {
	final BaseRequestActivity host;
	private final ConfirmCallback callback;

	ConfirmDialogClickListener(BaseRequestActivity host, ConfirmCallback callback) {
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
