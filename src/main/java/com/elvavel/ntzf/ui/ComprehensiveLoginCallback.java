/*
 * Confirm action for the league login prompt: it starts LoginActivity for a result, with request
 * code 0, from the governance activity.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class ComprehensiveLoginCallback implements ConfirmCallback {
	final ComprehensiveGovernClickListener parentListener;

	ComprehensiveLoginCallback(ComprehensiveGovernClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onConfirm() {
		parentListener.activity.startActivityForResult(new Intent(
				parentListener.activity, LoginActivity.class), 0);
	}
}
