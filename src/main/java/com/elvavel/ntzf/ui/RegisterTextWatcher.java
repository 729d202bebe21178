/*
 * One watcher is attached to all four register inputs.
 */
package com.elvavel.ntzf.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 注册页的四个输入框：记下去掉首尾空格的输入，输入改动后注册按钮重新可用
 */
class RegisterTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	RegisterTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every change re-reads all four fields, trimmed, so the stored values stay in step
		// whichever field was edited. For example, "  ab " is stored as "ab", and the password is
		// trimmed in the same way.
		activity.idCard = activity.idCardInput.getText().toString().trim();
		activity.loginName = activity.loginNameInput.getText().toString().trim();
		activity.password = activity.passwordInput.getText().toString().trim();
		activity.confirmPassword = activity.confirmInput.getText().toString().trim();
		activity.registerButton.setEnabled(true);
	}
}
