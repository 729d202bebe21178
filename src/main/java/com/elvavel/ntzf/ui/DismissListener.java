/*
 * Finishes MipcaActivityCapture whenever the dialog it is attached to is dismissed, whether by a
 * button, the back key or code.
 */
package com.elvavel.ntzf.ui;

import android.content.DialogInterface;

/**
 * 扫一扫的对话框关闭时关闭扫一扫
 */
class DismissListener implements DialogInterface.OnDismissListener {
	final MipcaActivityCapture activity;

	DismissListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
