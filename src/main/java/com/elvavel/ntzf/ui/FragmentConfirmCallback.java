/*
 * Action a fragment dialog runs when its confirm button is tapped.
 */
package com.elvavel.ntzf.ui;

public interface FragmentConfirmCallback {
	public void onConfirm();
}
