/*
 * Handles btn_cancel and btn_confirm on a BaseRequestFragment's confirmWithCancelDialog. Cancel
 * only dismisses it. Confirm runs the FragmentConfirmCallback, if one is given, before dismissing
 * the same dialog.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class FragmentCDialogClickListener implements View.OnClickListener {
	final BaseRequestFragment host;
	private final FragmentConfirmCallback callback;

	FragmentCDialogClickListener(BaseRequestFragment host, FragmentConfirmCallback callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			host.confirmWithCancelDialog.dismiss();
			break;
		case R.id.btn_confirm:
			if(callback!=null){
				callback.onConfirm();
			}
			host.confirmWithCancelDialog.dismiss();
			break;
		}
	}
}
