package com.elvavel.ntzf.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 启动、登录、账号、主界面测试共用的用户动作：等待、输入、点击、看下一个打开的界面和最近的提示。
 */
final class AccountSteps {

	private AccountSteps() {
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

	/** 等到出现文字为 text 的提示（最多约 5 秒），返回最近的提示 */
	static String waitForToast(String text) {
		for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			step();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
