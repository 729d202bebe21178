/*
 * Serves the positive and negative buttons of a scan dialog by view id. It holds the dialog it
 * closes and an optional ConfirmCallback.
 */
package com.elvavel.ntzf.ui;

import android.app.Dialog;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 扫一扫对话框的按钮：确定先执行回调（有的话）再关闭，取消直接关闭
 */
class DialogButtonListener implements View.OnClickListener {
	final MipcaActivityCapture activity;
	private final ConfirmCallback callback;
	private final Dialog dialog;

	DialogButtonListener(MipcaActivityCapture activity, ConfirmCallback callback, Dialog dialog) {
		this.activity = activity;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive:
			if (callback != null) {
				callback.onConfirm();
			}
			// Dismissed after the callback, so the callback runs while the dialog is still
			// showing. A null callback just closes it.
			dialog.dismiss();
			break;
		case R.id.negative:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
