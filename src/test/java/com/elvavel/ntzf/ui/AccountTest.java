/*
 * Tests the screens reached from the login page: register, forgotten password leading to a
 * password change, and server settings. Each screen is opened from a fresh LoginActivity through
 * open, and the test asserts the class of the screen that click starts. Results are checked both
 * in the stub server's store and in the app's preferences and ServerConfig.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.PasswordUtil;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 从登录页进入的注册、忘记密码（修改密码）、服务设置。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountSteps {

	/** 注册：依次检查身份证号、登录名、密码、确认密码，全部通过后服务端保存新用户 */
	@Test
	public void registerChecksInOrderThenStoresUser() {
		RegisterActivity register = open(R.id.login_register, RegisterActivity.class);
		assertEquals("注册用户", register.getTitleView().getText().toString());

		// Each submit below fixes one field and expects the next check's toast, which asserts the
		// order the checks run in.
		submit(register);
		assertEquals(string(R.string.id_card_num_input_tip), ShadowToast.getTextOfLatestToast());
		// The test expects this number to be rejected with id_card_hint5, and the next number to
		// be accepted.
		type(register, R.id.et_id_card_input, "320602199003071235");
		submit(register);
		assertEquals(string(R.string.id_card_hint5), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_id_card_input, "320602199003071236");
		submit(register);
		assertEquals(string(R.string.name_input_tip), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_name_input, "zl");
		submit(register);
		assertEquals(string(R.string.id_card_hint9), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_name_input, "zhaoliu");
		submit(register);
		assertEquals(string(R.string.password_input_tip), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_password_input, "abcdefg");
		submit(register);
		assertEquals(string(R.string.error_password_hint), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_password_input, "abc12345");
		submit(register);
		assertEquals(string(R.string.password_again_input_tip), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_password_confirm_input, "abc1234");
		submit(register);
		assertEquals(string(R.string.password_input_mismatch), ShadowToast.getTextOfLatestToast());
		// Nothing is stored while any check fails.
		assertNull(server.store().find("users", "loginname", "zhaoliu"));

		type(register, R.id.et_password_confirm_input, "abc12345");
		submit(register);
		// Success is shown only after the server replies, so the test waits for the toast instead
		// of reading it at once.
		assertEquals("注册成功", waitForToast("注册成功"));
		waitForFinish(register);
		assertTrue(register.isFinishing());
		JsonObject user = server.store().find("users", "loginname", "zhaoliu");
		assertEquals("320602199003071236", user.get("sfzhstr").getAsString());
		// Registration stores PasswordUtil.encrypt of the password, not the typed text.
		assertEquals(PasswordUtil.encrypt("abc12345"), user.get("password").getAsString());
	}

	/**
	 * 忘记密码 → 修改密码：在应用中注册的用户（服务端存加密后的密码）输入原密码，服务端和本地都换成新密码，
	 * 再用新密码登录
	 */
	@Test
	public void resetPasswordStoresNewOne() {
		RegisterActivity register = open(R.id.login_register, RegisterActivity.class);
		type(register, R.id.et_id_card_input, "320602199003071236");
		type(register, R.id.et_name_input, "zhaoliu");
		type(register, R.id.et_password_input, "abc12345");
		type(register, R.id.et_password_confirm_input, "abc12345");
		submit(register);
		waitForFinish(register);
		// The login stores the typed password in preferences, which the assertions below read.
		login("zhaoliu", "abc12345");

		ForgetPswActivity forget = open(R.id.login_forget_psw, ForgetPswActivity.class);
		// The next-step click starts ResetPswActivity synchronously, so the queue holds it without
		// waiting.
		click(forget, R.id.tv_next);
		Intent intent = shadowOf(forget).getNextStartedActivity();
		assertEquals(ResetPswActivity.class.getName(), intent.getComponent().getClassName());

		ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class, intent).setup().get();
		// 原密码输错：提示服务端的原因，页面不关，本地仍是原密码
		type(reset, R.id.et_old_psw, "abc00000");
		type(reset, R.id.et_new_psw, "xyz67890");
		type(reset, R.id.et_confirm_psw, "xyz67890");
		click(reset, R.id.btn_commit);
		assertEquals("当前密码不正确", waitForToast("当前密码不正确"));
		assertFalse(reset.isFinishing());
		// The failed change leaves the locally saved password as typed at login.
		assertEquals("abc12345", PrefsUtil.getPreferences(null).getString("password", null));

		type(reset, R.id.et_old_psw, "abc12345");
		type(reset, R.id.et_new_psw, "xyz67890");
		type(reset, R.id.et_confirm_psw, "xyz67890");
		click(reset, R.id.btn_commit);

		assertEquals("密码修改成功", waitForToast("密码修改成功"));
		assertTrue(reset.isFinishing());
		assertEquals("xyz67890", PrefsUtil.getPreferences(null).getString("password", null));
		// After the change, the server record holds the new password as typed, unlike the
		// encrypted value stored at registration.
		assertEquals("xyz67890", server.store().find("users", "loginname", "zhaoliu").get("password").getAsString());
		login("zhaoliu", "xyz67890");
	}

	/** 服务设置：显示当前的地址，保存后写入配置并重新计算各接口地址 */
	@Test
	public void serverSettingsSaveAndRecomputeUrls() throws Exception {
		SetServerActivity settings = open(R.id.login_set_server, SetServerActivity.class);
		// The fields show the address the @Before hook pointed the app at: host, this stub's port
		// and server name.
		assertEquals("127.0.0.1", text(settings, R.id.host));
		assertEquals("" + server.port(), text(settings, R.id.port));
		assertEquals("ntyxt", text(settings, R.id.server));

		StubServer other = StubServer.start();
		try {
			// The second server gets a different password for the same seeded user, so only a
			// login sent to it can succeed.
			other.store().find("users", "loginname", "zhangsan").addProperty("password", "other1");
			type(settings, R.id.port, "" + other.port());
			click(settings, R.id.save);

			// Saving finishes the screen and rewrites ServerConfig synchronously, with no wait
			// needed.
			assertTrue(settings.isFinishing());
			SharedPreferences prefs = PrefsUtil.getPreferences(null);
			assertEquals("" + other.port(), prefs.getString("port", null));
			assertEquals(other.baseUrl(), ServerConfig.apiBaseUrl);
			// Every endpoint is rebuilt from the new base URL, shown here for two of them.
			assertEquals(other.baseUrl() + "/phone/user/checkUser", ServerConfig.checkUserUrl);
			assertEquals(other.baseUrl() + "/phone/version/getVersion", ServerConfig.versionUrl);

			// 新的服务上 zhangsan 的密码不同，用它登录成功说明应用已改用新的服务
			login("zhangsan", "other1");
		} finally {
			other.stop();
		}
	}

	/** 打开登录页，点 entry，打开它启动的界面 */
	<T extends Activity> T open(int entry, Class<T> screen) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, entry);
		Intent intent = shadowOf(login).getNextStartedActivity();
		// The assertion fails if the entry starts another screen or none.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void submit(RegisterActivity register) {
		// tv_retrieve is the register screen's submit control.
		click(register, R.id.tv_retrieve);
	}
}
