/*
 * When the user confirms, takes the add-show page back to the previous screen through
 * goBackToPrevious.
 */
package com.elvavel.ntzf.ui;

/**
 * 确认后返回上一页
 */
class AddShowSubmitCallback implements ConfirmCallback {

	final AddShowActivity activity;

	// 构造
	AddShowSubmitCallback(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// 返回
		activity.goBackToPrevious();
	}

}
