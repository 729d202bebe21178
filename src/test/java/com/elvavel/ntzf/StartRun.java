/*
 * Runs the whole app under Robolectric against the default stub server and saves a PNG of each
 * screen it reaches. follow starts the splash screen and keeps building whatever screen the app
 * starts next, until nothing new opens. The last of those screens is then driven by clicking the
 * news tab, the mine tab and the not-logged-in area. The login screen that opens is filled in and
 * submitted, and its result is handed back by hand. settle pumps the main looper while sleeping
 * for real, so replies from network threads get delivered. shots is shared by every save call, and
 * it orders the file names.
 */
package com.elvavel.ntzf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elvavel.ntzf.server.StubServer;
import com.elvavel.ntzf.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * 启动：服务替身用 stubs/server/seed.json，从闪屏起跟随打开的界面，在主界面切换三个标签，
 * 从“我的”登录（zhangsan / 123456），每个界面存一张图到 target/screens/。
 * 由 README 的命令运行（名字不以 Test 结尾，mvn test 不会自动跑）。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

	/**
	 * Counter for saved screens, used as a file name prefix so the files sort in capture order;
	 * save increments it.
	 */
	int shots;

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		StubServer.pointApp(server);
		try {
			// The controller returned is the last screen that opened, and the rest of the run
			// expects it to have the tab and login views used below.
			ActivityController<? extends Activity> main = follow(Robolectric.buildActivity(SplashActivity.class));
			Activity activity = main.get();
			click(activity, R.id.newsTab);
			save(activity, "news");
			click(activity, R.id.userTab);
			save(activity, "mine");

			click(activity, R.id.not_login_layout);
			// Loading the class by name makes this step work for whatever screen the click starts,
			// without naming it here.
			Intent intent = nextStarted();
			Activity login = Robolectric.buildActivity(SplashActivity.class.getClassLoader()
					.loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			save(login, "");
			((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
			((EditText) login.findViewById(R.id.login_password)).setText("123456");
			click(login, R.id.login_button);
			// This waits for the login screen to finish for at most 50 rounds of settle, each
			// sleeping about 0.5 s, so roughly 25 s in all.
			for (int i = 0; i < 50 && !login.isFinishing(); i++) {
				settle();
			}
			// Robolectric does not pass results between activities on its own, so the login
			// screen's result code and intent are fed to the first screen, keyed by the intent
			// that started login.
			shadowOf(activity).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
			settle();
			save(activity, "mine-login");
		} finally {
			server.stop();
		}
	}

	/** 从 controller 起，跟随应用打开的界面，直到不再打开新界面；返回最后一个 */
	ActivityController<? extends Activity> follow(ActivityController<? extends Activity> controller) throws Exception {
		// setup runs the create, start and resume steps before the first capture.
		controller.setup();
		while (true) {
			settle();
			save(controller.get(), "");
			Intent next = null;
			// This polls up to 30 times and moves the looper clock 100 ms each time, so a screen
			// started by a timer up to about 3 s later is still caught.
			for (int i = 0; i < 30 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = nextStarted();
			}
			// If nothing new opens within that window, the current screen is the end of the chain.
			if (next == null) {
				return controller;
			}
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			controller = Robolectric.buildActivity(cls, next).setup();
		}
	}

	/** 下一个打开的本应用界面（跳过安装包等外部 Intent） */
	static Intent nextStarted() {
		Intent intent;
		// getNextStartedActivity takes each intent off the queue. Implicit intents without a
		// component, such as install requests, are printed and skipped, and the loop goes on to
		// the next one.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null) {
				return intent;
			}
			System.out.println("external intent: " + intent);
		}
		return null;
	}

	static void click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		settle();
	}

	/** 让主线程和 Volley 的回复走完 */
	static void settle() throws InterruptedException {
		// Ten rounds of idle plus a 50 ms real sleep let background threads post their replies.
		// The final idle runs anything posted after the last sleep.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void save(Activity activity, String what) throws Exception {
		// The decor view is measured and laid out at exactly 720x1280 before drawing, so every
		// capture has the same size whatever the test display is.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The first capture gives "0-SplashActivity". A capture with what set to "news" gives
		// "<n>-<class>-news". An empty what adds no suffix.
		String name = (shots++) + "-" + activity.getClass().getSimpleName() + (what.length() > 0 ? "-" + what : "");
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + name);
	}
}
