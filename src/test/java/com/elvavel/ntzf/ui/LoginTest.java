/*
 * Drives LoginActivity through Robolectric the way a user would, then checks where the app goes
 * next. In the mine-page test, MainActivity launches login for a result, and the result code 200
 * is fed back into MainActivity to check that the header redraws. In the splash test, MainActivity
 * is expected to be started instead. The two failure tests check that the screen stays open and
 * nothing is stored or sent. The last test checks that a 401 reply on the profile screen logs the
 * user out and passes a loginTimeOut flag to the login screen.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录页：从“我的”页登录后回到“我的”页并刷新；从启动页进入的登录后进入主界面；密码错、输入为空；
 * 会话失效（401）时打开登录页。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountSteps {

	@Test
	public void loginFromMinePageKeepsUserAndRefreshesIt() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.userTab);
		click(main, R.id.not_login_layout);
		// The same captured intent is used to build LoginActivity and later to return its result
		// to MainActivity, which ties the two activities to one request.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		type(login, R.id.login_username, "zhangsan");
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_button);
		// Login completes asynchronously, so assertions run before the activity finishes would
		// still see the logged-out state.
		waitForFinish(login);

		assertTrue(login.isFinishing());
		assertEquals(200, shadowOf(login).getResultCode());
		MyApplication app = MyApplication.getInstance();
		assertTrue(app.isLogin());
		assertEquals("u1", app.getUserNo());
		assertEquals("zhangsan", app.getLoginName());
		assertEquals("张三", app.getUserName());
		assertEquals("1,2,3,4,5,6", app.getMenuids());
		assertEquals(1, app.getIswh());
		// The credentials and autologin flag are checked as persisted in preferences, not only as
		// held in MyApplication.
		SharedPreferences prefs = PrefsUtil.getPreferences(null);
		assertEquals("zhangsan", prefs.getString("username", null));
		assertEquals("123456", prefs.getString("password", null));
		assertTrue(prefs.getBoolean("autologin", false));

		// Robolectric does not pass results between separately built activities, so the result 200
		// is delivered by hand; only after it is the verified header expected.
		shadowOf(main).receiveResult(intent, 200, null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.verified_layout).getVisibility());
		assertEquals("张三", text(main, R.id.situ_user_name));
	}

	@Test
	public void loginFromSplashGoesOnToMain() {
		// The intent carries username and password extras set to null, which this test treats as
		// arriving from the splash screen; with it, success must start MainActivity rather than
		// only finish.
		Intent fromSplash = new Intent().putExtra("username", (String) null).putExtra("password", (String) null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromSplash).setup().get();
		type(login, R.id.login_username, "zhangsan");
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_button);
		waitForFinish(login);

		assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_username, "zhangsan");
		type(login, R.id.login_password, "654321");
		click(login, R.id.login_button);

		// The toast text comes from the server reply, so the test waits for it instead of reading
		// the latest toast at once.
		assertEquals("用户名或密码错误", waitForToast("用户名或密码错误"));
		assertFalse(login.isFinishing());
		assertFalse(MyApplication.getInstance().isLogin());
	}

	@Test
	public void emptyPasswordIsRefusedBeforeSending() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_username, "zhangsan");
		click(login, R.id.login_button);

		assertEquals(string(R.string.password_empty_hint), ShadowToast.getTextOfLatestToast());
		// The session id is still empty, which shows the empty password was refused before any
		// request was made.
		assertEquals("", MyApplication.getInstance().getSessionId());
	}

	/** 个人信息页的请求没有会话时服务端回 401：清除登录状态，打开登录页并提示登录过期 */
	@Test
	public void notLoggedInReplyOpensLogin() {
		// Login state is set directly with no session behind it, so the profile screen's request
		// is answered with 401.
		MyApplication.getInstance().setIsLogin(true);
		MyApplication.getInstance().setUserNo("u1");
		Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		Intent intent = waitForStarted();

		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("loginTimeOut", false));
		assertFalse(MyApplication.getInstance().isLogin());
		// The login screen reads the loginTimeOut extra while it is created and shows the expired
		// message from it.
		Robolectric.buildActivity(LoginActivity.class, intent).setup();
		assertEquals(string(R.string.login_expired), ShadowToast.getTextOfLatestToast());
	}
}
