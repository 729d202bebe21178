/*
 * Shared base for screen tests. A fresh default stub server is started and the app pointed at it
 * before each test, and it is stopped afterwards. Helpers put records into the server's store and
 * drive screens: typing, clicking, logging in, opening a home card or the mine page, and working
 * the refresh list. The waiting helpers pair a real sleep, so network threads can reply, with
 * idling the main looper, so their callbacks run. Each waits at most 50 steps, about 5 s.
 * TestMediaProvider stands in for the photo gallery, and its static path is the one picture it
 * reports.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 界面测试共用：每个测试前启动服务端替身并让应用指向它，测试后停止；用户动作：等待、输入、点击、登录，
 * 打开首页入口和“我的”页，列表的点行、查看更多和下拉，看下一个打开的界面、列表各行和最近的提示；测试相册。
 */
public abstract class AccountSteps {

	/** 测试相册：MediaStore 图片查询回答 path 一张 */
	public static class TestMediaProvider extends ContentProvider {
		/**
		 * Static so a test can set it before delivering a gallery result. It is shared by every
		 * query.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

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

	/** 原来的服务端替身停下后，以 seed 启动新的，让应用指向它 */
	void restartServer(String seed) throws IOException {
		// The field is replaced, so the @After hook stops only this new server.
		server = StubServer.start(seed);
		StubServer.pointApp(server);
	}

	/** 让网络线程走一会儿，再处理主线程上到期的消息 */
	static void step() {
		// The 100 ms real sleep gives network threads time to answer. An interrupt becomes an
		// unchecked exception so the helpers need no throws clause.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 主线程时钟前进 millis 毫秒（延时消息） */
	static void advance(long millis) {
		// This moves the looper clock forward and runs delayed messages that fall due within
		// millis.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Only messages already due are run. Replies still on the network need step or one of the
		// waits.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** 在登录页登录 */
	static void login(String username, String password) {
		// A new LoginActivity is built for each call. If it does not finish within about 5 s, the
		// assertion fails the test.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_username, username);
		type(login, R.id.login_password, password);
		click(login, R.id.login_button);
		waitForFinish(login);
		assertTrue(login.isFinishing());
	}

	/** 服务端存一个已审核的联盟（所属区域 ssqy） */
	void league(String fid, String lmmc, String ssqy) {
		JsonObject record = new JsonObject();
		record.addProperty("fid", fid);
		record.addProperty("lmmc", lmmc);
		record.addProperty("lmtp", "");
		record.addProperty("shStatus", 1);
		record.addProperty("ssqy", ssqy);
		// The record is added to the "lm" table. lmtp is empty and shStatus is 1.
		server.store().add("lm", record);
	}

	/** 服务端存联盟 lmid 的一名成员，fzr 为 1 时是负责人 */
	void member(String userid, String lmid, String lmzw, String jrrq, int fzr) {
		JsonObject record = new JsonObject();
		record.addProperty("userid", userid);
		record.addProperty("lmid", lmid);
		record.addProperty("lmzw", lmzw);
		record.addProperty("jrrq", jrrq);
		record.addProperty("fzr", fzr);
		server.store().add("lmcy", record);
	}

	/** 服务端存联盟 lmid 的一个服务项目，报名开始（也是创建）于 bmkssj */
	void project(String xmid, String xmmc, String bmkssj, int xmzt, String lmid) {
		JsonObject record = new JsonObject();
		record.addProperty("xmid", xmid);
		record.addProperty("xmmc", xmmc);
		record.addProperty("bmkssj", bmkssj);
		// createdtm is set equal to bmkssj, so ordering by creation and ordering by sign-up start
		// agree.
		record.addProperty("createdtm", bmkssj);
		record.addProperty("xmzt", xmzt);
		record.addProperty("lmid", lmid);
		server.store().add("xm", record);
	}

	/** 首页点 card 入口，打开它启动的界面（服务端版本设为当前版本，首页不去下载新版本） */
	<T extends Activity> T openCard(int card, Class<T> screen) {
		// The test relies on find returning the stored version record, so changing it changes what
		// the server will answer.
		server.store().find("version", "softwarename", "ntzf").addProperty("versionnumber", MyApplication.version);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = clickAndGetStarted(main, card);
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/** 打开主界面的“我的”页 */
	static MainActivity openMinePage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.userTab);
		return main;
	}

	/** 点 id 的控件，返回它启动的界面 */
	static Intent clickAndGetStarted(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// No idling is done here, so only a screen started inside the click handler is seen;
		// otherwise the result is null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** 应用打开的下一个界面，等待最多约 5 秒；没有为 null */
	static Intent waitForStarted() {
		// The queue is checked once before any step, so a screen that is already started costs no
		// wait.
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

	/** 等下载完的通知（id 100）可以点，返回点它打开的安装界面（最多约 5 秒） */
	static Intent waitForInstallNotification(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait needs both notification 100 and its contentIntent. If they never appear, the
		// lookup below throws and fails the test.
		for (int i = 0; i < 50 && (shadowOf(manager).getNotification(100) == null
				|| shadowOf(manager).getNotification(100).contentIntent == null); i++) {
			step();
		}
		return shadowOf(shadowOf(manager).getNotification(100).contentIntent).getSavedIntent();
	}

	/** 等到出现文字为 text 的提示（最多约 5 秒），返回最近的提示 */
	static String waitForToast(String text) {
		// The latest toast is returned even on timeout, so the caller's assertEquals shows the
		// text that actually appeared.
		for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			step();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** 列表各行（不含头尾）中 id 的文字 */
	static List<String> rowTexts(ListView list, int id) {
		// populateItems makes the ListView create its child views. Header and footer children lack
		// the id and are skipped.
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

	/** 点第 position 行（不含头部） */
	static void clickRow(ListView list, int position) {
		shadowOf(list).populateItems();
		// Positions count from the first data row. With one header, position 0 clicks child 1 and
		// passes 1 as the position.
		int row = list.getHeaderViewsCount() + position;
		list.performItemClick(list.getChildAt(row), row, 0);
	}

	/** 点底部“查看更多” */
	static void clickMore(ListView list) {
		View more = list.findViewById(R.id.refresh_footer_content);
		// The footer must be visible, otherwise the test fails before clicking.
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
	}

	/** 滚到顶部，往下拉再松手 */
	static void pullDown(ListView list) {
		// Selecting row 0 puts the list at the top, where a downward drag is taken as a pull.
		list.setSelection(0);
		shadowOf(list).populateItems();
		long now = SystemClock.uptimeMillis();
		// Down at y 100, move to y 900, and up at y 900, all with one timestamp. That is an
		// 800-pixel drag, and the header must be pulled past its own height for onRefresh to fire.
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 900, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 900, 0));
	}

	/** 一张 width x 30 的 PNG 照片，放在应用的缓存目录 */
	static File photo(String name, int width) throws IOException {
		File file = new File(MyApplication.getInstance().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// Only the width varies, so calls with different widths give files with different bytes.
		Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
