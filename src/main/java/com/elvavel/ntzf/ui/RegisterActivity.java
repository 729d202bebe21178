/*
 * Registers a new user. RegisterClickListener and RegisterTextWatcher drive the screen. register
 * checks the id card, login name, password and confirmation in that order, showing a toast and
 * stopping at the first failure. Once every check passes, it disables the button and sends the
 * fields through request() with the password encrypted; the reply reaches RegisterHandler through
 * onRequestFinish.
 */
package com.elvavel.ntzf.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.config.PasswordUtil;
import com.elvavel.ntzf.config.PhoneUtil;
import com.elvavel.ntzf.config.ServerConfig;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseRequestActivity {
	EditText idCardInput, loginNameInput, passwordInput, confirmInput;
	TextView registerButton;
	String idCard, loginName, password, confirmPassword;

	private boolean isSubmitting = false;

	TextWatcher textWatcher = new RegisterTextWatcher(this);

	private View.OnClickListener clickListener = new RegisterClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remember_password);
		initViews();
	}

	private void initViews() {
		View back = getBackView();
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clickListener);
		getTitleView().setText(R.string.register_user);
		idCardInput = (EditText) findViewById(R.id.et_id_card_input);
		loginNameInput = (EditText) findViewById(R.id.et_name_input);
		passwordInput = (EditText) findViewById(R.id.et_password_input);
		confirmInput = (EditText) findViewById(R.id.et_password_confirm_input);
		registerButton = (TextView) findViewById(R.id.tv_retrieve);
		registerButton.setOnClickListener(clickListener);

		idCardInput.addTextChangedListener(textWatcher);
		loginNameInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
		confirmInput.addTextChangedListener(textWatcher);
	}

	void register(String gmsfhm, String loginName, String password,
			String confirmPassword) {
		if (TextUtils.isEmpty(gmsfhm)) {
			Toast.makeText(this, R.string.id_card_num_input_tip,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			try {
				// A null result from parseIdCard, or a ParseException, rejects the id.
				if (PhoneUtil.parseIdCard(gmsfhm) == null) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.id_card_hint5),
							Toast.LENGTH_SHORT).show();
					return;

				}
			} catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.id_card_hint5),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (TextUtils.isEmpty(loginName)) {
			Toast.makeText(this, R.string.name_input_tip,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The login name must be 4 to 12 characters long, so abc (3 characters) or any
			// 13-character name is rejected. It must also contain no special characters and match
			// the login pattern.
			if (loginName.length() < 4 || loginName.length() > 12
					|| PhoneUtil.hasSpecialChars(loginName)
					|| !PhoneUtil.matchesLoginPattern(loginName)) {
				Toast.makeText(this, R.string.id_card_hint9,
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.password_input_tip,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The pattern check and the strength check show the same error_password_hint toast, so
			// the message does not say which check failed.
			if (!PhoneUtil.matchesPasswordPattern(password)) {
				Toast.makeText(this,
						R.string.error_password_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (!PhoneUtil.isStrongPassword(password)) {
				Toast.makeText(this,
						R.string.error_password_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
		if (TextUtils.isEmpty(confirmPassword)) {
			Toast.makeText(this,
					R.string.password_again_input_tip, Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			// This comparison runs only after both values are known to be non-empty, so equals is
			// never called on a null password here.
			if (!password.equals(confirmPassword)) {
				Toast.makeText(this,
						R.string.password_input_mismatch, Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}

		// The button is disabled before sending so that it cannot be tapped again while the
		// request runs.
		registerButton.setEnabled(false);

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", loginName);
		params.put("gmsfhm", gmsfhm);
		// Only the password is encrypted, with PasswordUtil; loginName and gmsfhm are sent as
		// entered.
		params.put("password", PasswordUtil.encrypt(password));
		createLoadingDialog(this);
		// The application's session id is set to an empty string before the request is made.
		MyApplication.getInstance().setSessionId("");
		showLoading("注册中");
		request(ServerConfig.registerUserUrl, params, BaseResponse.class);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// The response is queued to handler as message.obj. handler is created at construction, so
		// it exists before any request can finish.
		Message message = handler.obtainMessage();
		message.obj = response;
		handler.sendMessage(message);
	}

	Handler handler = new RegisterHandler(this);
}
