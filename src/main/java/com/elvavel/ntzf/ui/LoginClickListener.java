/*
 * Dispatches taps on the login screen. Back finishes it, the login button hands the typed values
 * to LoginActivity.login, and the other three buttons start the register, forgot-password and
 * server-settings screens.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 登录页：返回、登录、注册、忘记密码、服务设置
 */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			activity.finish();
			break;
		case R.id.login_button:
			// Only the username is trimmed; the password is sent as typed, spaces included.
			activity.login(activity.usernameInput.getText().toString().trim(),
					activity.passwordInput.getText().toString());
			break;
		case R.id.login_register:
			activity.startActivity(new Intent(activity, RegisterActivity.class));
			break;
		case R.id.login_forget_psw:
			activity.startActivity(new Intent(activity, ForgetPswActivity.class));
			break;
		case R.id.login_set_server:
			activity.startActivity(new Intent(activity, SetServerActivity.class));
			break;
		}
	}
}
