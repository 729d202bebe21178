/*
 * Checks where the splash screen leads, using advance to move the clock and step to run pending
 * work. With no saved flags it starts MainActivity after 2000 ms; once isGuided is set it goes to
 * login instead. With autologin and saved credentials it logs in during the wait and still lands
 * on main, even when the saved password is rejected.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.config.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动页：第一次运行 2 秒后进入主界面；引导过的进入登录页；保存了登录信息的自动登录后进入主界面。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AccountSteps {

	@Test
	public void firstRunShowsMainAfterTwoSeconds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Nothing starts at 1900 ms, and main starts after 100 ms more, so the delay lies above
		// 1900 ms and at most 2000 ms.
		advance(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());

		advance(100);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void guidedGoesToLogin() {
		// The flag must be stored before the splash is built, since the next screen is checked
		// after the timer runs.
		PrefsUtil.getEditor(null).putBoolean("isGuided", true).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		advance(2000);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void autoLoginLogsInThenShowsMain() {
		PrefsUtil.getEditor(null).putBoolean("autologin", true).putString("username", "zhangsan")
				.putString("password", "123456").commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The login reply arrives asynchronously; the wait ends once the app reports a login, with
		// the name and user number taken from the server's record.
		for (int i = 0; i < 50 && !MyApplication.getInstance().isLogin(); i++) {
			step();
		}
		assertTrue(MyApplication.getInstance().isLogin());
		assertEquals("张三", MyApplication.getInstance().getUserName());
		assertEquals("u1", MyApplication.getInstance().getUserNo());

		advance(2000);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongSavedPasswordStillShowsMain() {
		PrefsUtil.getEditor(null).putBoolean("autologin", true).putString("username", "zhangsan")
				.putString("password", "wrong1").commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Each round runs pending work and then moves the clock 2000 ms, so the next screen
		// appears whichever finishes first, the rejected login or the timer; the loop stops after
		// 50 rounds.
		for (int i = 0; i < 50 && next == null; i++) {
			step();
			advance(2000);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// A rejected saved password leaves the app logged out but still leads to main.
		assertFalse(MyApplication.getInstance().isLogin());
	}
}
