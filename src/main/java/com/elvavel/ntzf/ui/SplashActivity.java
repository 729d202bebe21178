/*
 * Shows the splash layout for about two seconds and then decides where to go. If the isGuided flag
 * is set, it opens the login screen after the delay. If autologin is set, it sends the saved user
 * name and password to the check-user endpoint with SplashLoginCallback. Otherwise it schedules
 * MainActivity. All jumps go through handler messages 241 to 243, which match msgMain,
 * msgDelayedMain and msgLogin.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.LoginResponse;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

	private SharedPreferences preferences;

	private String username, password;

	private final int splashDelay = 2000;

	int msgMain = 0xf1, msgDelayedMain = 0xf2;
	private int msgLogin = 0xf3;
	private boolean autoLogin = false;

	final void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	final void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("password", password);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		startTime = System.currentTimeMillis();
		preferences = PrefsUtil.getPreferences(null);
		autoLogin = preferences.getBoolean("autologin", false);// 是否自动登录
		// isGuided is checked before autologin, so a set isGuided flag always leads to the login
		// screen even when autologin is also on.
		if (preferences.getBoolean("isGuided", false)) {// 已经引导过，进入登录
			handler.sendEmptyMessageDelayed(msgLogin, splashDelay);
		} else if (autoLogin) {// 保持了登录信息
			loadSavedCredentials();
		} else {
			scheduleGoToMain(splashDelay);
		}
	}

	/**
	 * 加载配置参数保存的用户密码信息
	 */
	private void loadSavedCredentials() {
		username = preferences.getString("username", "");
		password = preferences.getString("password", "");

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", username);
		params.put("password", password);
		// The session id is cleared before the login request, so the request does not reuse an
		// earlier session.
		MyApplication.getInstance().setSessionId("");
		MyApplication.getInstance().getRequestQueue().execute(new ApiRequest(ServerConfig.checkUserUrl,
				new SplashLoginCallback(this), params, LoginResponse.class));
	}

	private void scheduleGoToMain(long time) {
		handler.sendEmptyMessageDelayed(msgDelayedMain, time);
	}

	/** 返回关闭启动页时取消延时的跳转 */
	@Override
	protected void onDestroy() {
		// Removing all pending messages stops a delayed jump from opening a screen after this one
		// has been closed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Keeps the splash visible for at least splashDelay in total. For example, if 500 ms
			// have passed, main opens after another 1500 ms; if 2500 ms have passed, it opens at
			// once.
			case 241:// 补足剩余的展示时间
				long finishTime = System.currentTimeMillis() - startTime;
				scheduleGoToMain(finishTime > splashDelay ? 0
						: splashDelay - finishTime);
				break;
			case 242:// 延时到
				goToMain();
				break;
			case 243:
				goToLogin();
				break;

			default:
				break;
			}
		}

	};
	private static long startTime;
}
