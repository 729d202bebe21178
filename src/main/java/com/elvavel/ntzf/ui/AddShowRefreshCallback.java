/*
 * Runs when the user confirms the publish dialog opened by AddShowClickListener, and submits the
 * show through that listener's activity.
 */
package com.elvavel.ntzf.ui;

/**
 * 发布图片秀
 */
class AddShowRefreshCallback implements ConfirmCallback {

	final AddShowClickListener listener;

	// 构造
	AddShowRefreshCallback(AddShowClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		// 发布
		listener.activity.submitShow();
	}

}
