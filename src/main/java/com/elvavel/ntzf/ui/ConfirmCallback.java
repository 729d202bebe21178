/*
 * Action run when a dialog's confirmText button is tapped.
 */
package com.elvavel.ntzf.ui;

public interface ConfirmCallback {
	public void onConfirm();
}
