/*
 * Handles the register screen. Back finishes it. The tv_retrieve button submits the four values
 * that RegisterTextWatcher last stored on the activity, rather than reading the input fields
 * itself.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 注册页：返回、提交注册（用 RegisterTextWatcher 记下的输入）
 */
class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			activity.finish();
			break;
		case R.id.tv_retrieve:
			activity.register(activity.idCard, activity.loginName,
					activity.password, activity.confirmPassword);
			break;
		}
	}
}
