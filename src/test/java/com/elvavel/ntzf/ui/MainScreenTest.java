/*
 * Checks MainActivity's own behaviour under Robolectric: the home, news and mine tabs, the
 * two-press back exit, the version check at startup, and the mine-page header for each login
 * state. The version check runs during setup, so the version tests edit the stub server's store
 * before the activity is built. The download outcome is then read from three places: the started
 * intent, the file under the storage path and the notification with id 100.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * 主界面：首页、新闻、我的三个标签、两次返回退出、启动时的版本检查和下载；“我的”页头部按登录状态显示。
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AccountSteps {

	@Test
	public void tabsShowTheirPagesAndTitles() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("首页", text(main, R.id.titleView));
		// homeFragment, newsFragment and userFragment are read as fields, so they must stay
		// visible to this package.
		assertTrue(main.homeFragment.isVisible());

		click(main, R.id.newsTab);
		assertEquals("新闻", text(main, R.id.titleView));
		assertTrue(main.newsFragment.isVisible());
		assertFalse(main.homeFragment.isVisible());

		click(main, R.id.userTab);
		assertEquals("我的", text(main, R.id.titleView));
		assertTrue(main.userFragment.isVisible());
		assertFalse(main.newsFragment.isVisible());
		assertTrue(main.findViewById(R.id.userTab).isSelected());
	}

	@Test
	public void backTwiceExits() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pressBack(main);
		assertEquals(string(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
		// ShadowProcess records the kill instead of ending the test JVM, so the exit can be
		// asserted in both directions.
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// MainActivity 用 System.currentTimeMillis（真实时钟）计算两次按键的间隔
		Thread.sleep(50);
		pressBack(main);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/** 服务端版本 1.1 与当前版本不同：下载到存储目录，通知栏显示进度，下载完打开安装 */
	@Test
	public void newVersionIsDownloadedAndInstalled() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No user action is needed: setup triggers the version check, and the download ends by
		// starting the install intent that is awaited here.
		Intent install = waitForStarted();

		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The expected file is the storage path plus ZhengfaNT/downLoad plus a name built from the
		// server version 1.1.
		File apk = new File(new StorageHelper(main).getStoragePath() + "/ZhengfaNT/downLoad/ZhengfaNT_1.1.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		// The file's bytes must equal the content stored on the stub server, which shows the whole
		// body was written to disk.
		assertEquals(server.store().find("files", "name", "ZhengfaNT_1.1.apk").get("content").getAsString(),
				new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 100 is the notification the download posts its progress under; the failure test
		// watches the same id.
		assertNotNull(shadowOf(manager).getNotification(100));
	}

	/** 服务端版本 1.1 没有安装包：下载失败，取消下载通知，不安装、不留文件 */
	@Test
	public void failedDownloadCancelsNotification() {
		// Removing the file record makes the download fail while the version record still reports
		// 1.1, so the check still starts a download.
		server.store().list("files").remove(server.store().find("files", "name", "ZhengfaNT_1.1.apk"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The test first waits for the progress notification to appear, then for it to be
		// cancelled. Each wait is capped at 50 steps, so a stuck download fails the assertions
		// instead of hanging.
		for (int i = 0; i < 50 && shadowOf(manager).getNotification(100) == null; i++) {
			step();
		}
		for (int i = 0; i < 50 && shadowOf(manager).getNotification(100) != null; i++) {
			step();
		}
		assertNull(shadowOf(manager).getNotification(100));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(new File(new StorageHelper(main).getStoragePath() + "/ZhengfaNT/downLoad/ZhengfaNT_1.1.apk").exists());
	}

	/** 服务端版本与当前版本相同：不下载 */
	@Test
	public void sameVersionDownloadsNothing() {
		// Setting the server version to MyApplication.version leaves the check nothing to
		// download.
		server.store().find("version", "softwarename", "ntzf").addProperty("versionnumber", MyApplication.version);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Twenty steps give any stray request time to run, so the absence checks below mean
		// something.
		for (int i = 0; i < 20; i++) {
			step();
		}

		assertNull(shadowOf(main).getNextStartedActivity());
		// isUpdating is read directly and must remain false when no update begins.
		assertFalse(main.isUpdating);
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// A size of zero means no notification of any id was posted, not just id 100.
		assertEquals(0, shadowOf(manager).size());
	}

	/** “我的”页头部：未登录；未认证用户（lisi）；已认证用户（zhangsan）显示姓名和登录名 */
	@Test
	public void minePageHeaderFollowsLoginState() {
		MainActivity main = openMinePage();
		assertEquals(View.VISIBLE, main.findViewById(R.id.not_login_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.verified_layout).getVisibility());

		// login and openMinePage are inherited from AccountSteps. The activity is rebuilt after
		// each login, so each header is drawn from the new state.
		login("lisi", "123456");
		main = openMinePage();
		assertEquals(View.VISIBLE, main.findViewById(R.id.unverified_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.not_login_layout).getVisibility());

		login("zhangsan", "123456");
		main = openMinePage();
		assertEquals(View.VISIBLE, main.findViewById(R.id.verified_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.unverified_layout).getVisibility());
		assertEquals("张三", text(main, R.id.situ_user_name));
		assertEquals("zhangsan", text(main, R.id.user_login_name));
	}

	/**
	 * Only an ACTION_DOWN back event is sent, so the exit logic is exercised on key-down alone.
	 */
	static void pressBack(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
