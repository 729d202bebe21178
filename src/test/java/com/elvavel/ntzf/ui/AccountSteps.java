package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 界面测试共用：每个测试前启动服务端替身并让应用指向它，测试后停止；用户动作：等待、输入、点击、登录，
 * 看下一个打开的界面、列表各行和最近的提示。
 */
public abstract class AccountSteps {

	StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		StubServer.pointApp(server);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 让网络线程走一会儿，再处理主线程上到期的消息 */
	static void step() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 主线程时钟前进 millis 毫秒（延时消息） */
	static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 在登录页登录 */
	static void login(String username, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_username, username);
		type(login, R.id.login_password, password);
		click(login, R.id.login_button);
		waitForFinish(login);
		assertTrue(login.isFinishing());
	}

	/** 点 id 的控件，返回它启动的界面 */
	static Intent clickAndGetStarted(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** 应用打开的下一个界面，等待最多约 5 秒；没有为 null */
	static Intent waitForStarted() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		for (int i = 0; i < 50 && intent == null; i++) {
			step();
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return intent;
	}

	/** 等到 activity 关闭（最多约 5 秒） */
	static void waitForFinish(Activity activity) {
		for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
			step();
		}
	}

	/** 等 view 变为 visibility（最多约 5 秒） */
	static void waitFor(View view, int visibility) {
		for (int i = 0; i < 50 && view.getVisibility() != visibility; i++) {
			step();
		}
		assertEquals(visibility, view.getVisibility());
	}

	/** 等到出现文字为 text 的提示（最多约 5 秒），返回最近的提示 */
	static String waitForToast(String text) {
		for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			step();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** 列表各行（不含头尾）中 id 的文字 */
	static List<String> rowTexts(ListView list, int id) {
		shadowOf(list).populateItems();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView textView = (TextView) list.getChildAt(i).findViewById(id);
			if (textView != null) {
				texts.add(textView.getText().toString());
			}
		}
		return texts;
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
