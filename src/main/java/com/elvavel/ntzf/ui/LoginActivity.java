/*
 * Logs a user in. initViews prefills the fields, and LoginClickListener passes the typed values to
 * login, which checks them and posts them to checkUserUrl. On success, onRequestFinish stores the
 * user through keepUser, saves the credentials and the autologin flag in preferences, and returns
 * a result to the caller. The username and password fields hold the values of the last attempt, so
 * the reply handler saves exactly what was sent.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.LoginBean;
import com.elvavel.ntzf.bean.LoginResponse;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录。启动页传来 username/password 时预先填好，会话过期（loginTimeOut）时先提示。
 * 登录成功：用户信息存入 MyApplication，用户名、密码和自动登录存入配置，setResult(200) 后返回；
 * 从启动页进入时接着进入主界面。注册、忘记密码、服务设置都从这里进入。
 */
public class LoginActivity extends BaseRequestActivity {

	EditText usernameInput, passwordInput;
	/**
	 * Copies of the last submitted credentials: set in login before the request, and written to
	 * preferences in onRequestFinish.
	 */
	String username, password;

	/**
	 * Created when the field is initialised, so initViews can attach it to the back view and the
	 * four buttons.
	 */
	private View.OnClickListener clickListener = new LoginClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		if (getIntent().getBooleanExtra("loginTimeOut", false)) {
			Toast.makeText(this, R.string.login_expired, Toast.LENGTH_SHORT).show();
		}
	}

	private void initViews() {
		View back = getBackView();
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clickListener);
		getTitleView().setText(R.string.login_text);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		// 启动页传来的用户名、密码，没有时用上次登录的用户名
		String name = getIntent().getStringExtra("username");
		if (TextUtils.isEmpty(name)) {
			name = PrefsUtil.getPreferences(null).getString("username", "");
		}
		usernameInput.setText(name);
		// A missing "password" extra leaves the password field empty.
		passwordInput.setText(getIntent().getStringExtra("password"));
		findViewById(R.id.login_button).setOnClickListener(clickListener);
		findViewById(R.id.login_register).setOnClickListener(clickListener);
		findViewById(R.id.login_forget_psw).setOnClickListener(clickListener);
		findViewById(R.id.login_set_server).setOnClickListener(clickListener);
	}

	/**
	 * 检查输入后发送登录请求
	 */
	void login(String username, String password) {
		// The empty checks return before any field is changed, so a rejected attempt keeps the
		// previous username and password values.
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(this, R.string.username_empty_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.password_empty_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		this.username = username;
		this.password = password;
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", username);
		params.put("password", password);
		createLoadingDialog(this);
		// The stored session id is cleared before the login request is sent.
		MyApplication.getInstance().setSessionId("");
		showLoading("登录中");
		request(ServerConfig.checkUserUrl, params, LoginResponse.class);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		dismissLoading();
		if (response == null) {
			Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!response.getSuccess()) {
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		keepUser(((LoginResponse) response).getData());
		// All three values go into one editor and are written together by commit.
		SharedPreferences.Editor editor = PrefsUtil.getEditor(null);
		editor.putString("username", username);
		editor.putString("password", password);
		editor.putBoolean("autologin", true);
		editor.commit();
		// The result is set before finish so that the caller receives it.
		setResult(MainActivity.USER_INFO_UPDATE_CODE);
		// 从启动页进入（只有启动页传 username）时，接着进入主界面
		if (getIntent().hasExtra("username")) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	/**
	 * 登录的用户信息存入 MyApplication（启动页自动登录也用）
	 */
	static void keepUser(LoginBean user) {
		// Resetting the portrait to null drops the bitmap that PortraitLoadListener cached, so a
		// previous user's picture is not kept after this login.
		MyApplication app = MyApplication.getInstance();
		app.setIsLogin(true);
		app.setUserNo(user.getFid());
		app.setLoginName(user.getLoginname());
		app.setUserName(user.getXm());
		app.setHeadUrl(user.getTx());
		app.setMenuids(user.getMenuids());
		app.setIswh(user.getIswh());
		app.setUserPortrait(null);
	}
}
