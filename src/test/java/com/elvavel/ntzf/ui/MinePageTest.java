/*
 * Exercises the rows and header of the "mine" page in MainActivity in three states: logged out,
 * logged in as zhangsan with full rights, and logged in as lisi without some menu rights. Clicks
 * go through the helper started, which returns the next started intent or null. Dialogs are read
 * from fields on main.userFragment, and the same dialog objects are reused from one click to the
 * next. The task-flow tests drive a download from the test server's file store and watch
 * notification id 100 until it carries an install intent or is cancelled.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.StorageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * “我的”页的各行（通讯录、我的问卷、会议审批、任务流程、我的上报、设置）和头部：未登录先问是否登录，
 * 没有模块权限时提示，否则打开各自的界面；任务流程下载或打开移动办公客户端。
 */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest extends AccountSteps {

	/** 启动时的版本检查不下载，通知栏留给移动办公的下载 */
	@Before
	public void serverHasThisVersion() {
		// find hands back the stored record itself, so addProperty changes what the server
		// answers. Later tests swap file content the same way.
		server.store().find("version", "softwarename", "ntzf").addProperty("versionnumber", MyApplication.version);
	}

	/** 未登录：五个需要登录的行都问是否登录，去登录打开登录页；头部也打开登录页 */
	@Test
	public void rowsAskToLoginWhenLoggedOut() {
		MainActivity main = openMinePage();
		// rows and messages are parallel arrays: index i pairs a row with the prompt it must show.
		// For example, index 4 pairs mine_report with report_must_login_tip.
		int[] rows = { R.id.mi_area, R.id.yx_area, R.id.grxx_area, R.id.sjxs_area, R.id.mine_report };
		int[] messages = { R.string.message_need_login_contact, R.string.message_need_login_questionpage,
				R.string.message_need_login_meeting, R.string.message_need_login_task, R.string.report_must_login_tip };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			// All five rows use the same dialog field, so checking its text on each pass shows the
			// dialog was refilled for the current row.
			Dialog dialog = main.userFragment.confirmWithCancelDialog;
			assertEquals(string(messages[i]), text(dialog, R.id.content));
			assertEquals("去登录", text(dialog, R.id.btn_confirm));
			dialog.findViewById(R.id.btn_confirm).performClick();
			// Login is started for a result, so the for-result queue is read both here and for the
			// header below.
			assertEquals(LoginActivity.class.getName(),
					shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
		}
		click(main, R.id.not_login_layout);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** zhangsan：各行和头部打开各自的界面 */
	@Test
	public void rowsOpenTheirScreens() {
		login("zhangsan", "123456");
		MainActivity main = openMinePage();
		assertEquals(ContactListActivity.class.getName(), started(main, R.id.mi_area).getComponent().getClassName());
		assertEquals(MyQuestionnaireActivity.class.getName(), started(main, R.id.yx_area).getComponent().getClassName());
		Intent meeting = started(main, R.id.grxx_area);
		assertEquals(BaseWebPageActivity.class.getName(), meeting.getComponent().getClassName());
		assertEquals("会议审批", meeting.getStringExtra("title"));
		assertNotNull(meeting.getStringExtra("url"));
		assertEquals(SetupActivity.class.getName(), started(main, R.id.cjwt_layout).getComponent().getClassName());
		assertEquals(UserInfoActivity.class.getName(), started(main, R.id.verified_layout).getComponent().getClassName());
	}

	/** lisi 没有菜单权限 4、3、6：通讯录、会议审批、任务流程只提示 */
	@Test
	public void rowsWithoutRightOnlyTell() {
		login("lisi", "123456");
		MainActivity main = openMinePage();
		for (int row : new int[] { R.id.mi_area, R.id.grxx_area, R.id.sjxs_area }) {
			// lisi lacks these rights, so no intent is queued and the shared confirm dialog shows
			// the no-right text. The loop checks the same message for all three rows.
			assertNull(started(main, row));
			assertEquals("您没有使用该模块的权限", text(main.userFragment.confirmDialog, R.id.content));
		}
	}

	/**
	 * 任务流程（zhangsan）：未装移动办公 → 下载，通知栏显示进度，下载完点通知安装；
	 * 已装 → 打开移动办公的登录页
	 */
	@Test
	public void taskFlowDownloadsOrOpensMobileOffice() throws Exception {
		login("zhangsan", "123456");
		MainActivity main = openMinePage();
		click(main, R.id.sjxs_area);
		Dialog dialog = main.userFragment.confirmWithCancelDialog;
		assertEquals("任务流程在移动办公客户端中办理", text(dialog, R.id.content));
		assertEquals("下载移动办公", text(dialog, R.id.btn_confirm));
		dialog.findViewById(R.id.btn_confirm).performClick();

		// The intent returned by the helper is the one the download notification opens, so its
		// action and data prove the notification leads to the downloaded file.
		Intent install = waitForInstallNotification(main);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The expected path is the app's storage path plus a fixed download folder and file name,
		// and the intent's data must point at exactly that file.
		File apk = new File(new StorageHelper(main).getStoragePath() + "/ZhengfaNT/downLoad/mobileOA.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		// The file is compared byte for byte with the content stored on the server, so a partial
		// or wrong download fails here.
		assertEquals(server.store().find("files", "name", "oa.apk").get("content").getAsString(),
				new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

		// 再下载一次：旧安装包还在，下载新的
		server.store().find("files", "name", "oa.apk").addProperty("content", "移动办公新安装包");
		click(main, R.id.sjxs_area);
		// The dialog field still holds the same object, so clicking its confirm button again
		// starts the second download.
		dialog.findViewById(R.id.btn_confirm).performClick();
		waitForInstallNotification(main);
		assertEquals("移动办公新安装包", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

		// Registering this package with the shadow package manager makes the app see the client as
		// installed. The same dialog then switches its button from download to open.
		PackageInfo office = new PackageInfo();
		office.packageName = "cn.com.trueway.mobileOffice_standard";
		shadowOf(main.getPackageManager()).installPackage(office);
		click(main, R.id.sjxs_area);
		assertEquals("打开移动办公", text(dialog, R.id.btn_confirm));
		dialog.findViewById(R.id.btn_confirm).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals("cn.com.trueway.oa.activity.LoginActivity", open.getComponent().getClassName());
	}

	/** 任务流程（zhangsan）：服务端没有安装包，下载失败：取消下载通知，不留文件 */
	@Test
	public void failedTaskFlowDownloadCancelsNotification() {
		// Removing the file record leaves the server with no package to send, so the download
		// request fails.
		server.store().list("files").remove(server.store().find("files", "name", "oa.apk"));
		login("zhangsan", "123456");
		MainActivity main = openMinePage();
		click(main, R.id.sjxs_area);
		main.userFragment.confirmWithCancelDialog.findViewById(R.id.btn_confirm).performClick();
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification exists right after confirm, before any step, so the loop below really
		// watches it go away rather than never appear.
		assertNotNull(shadowOf(manager).getNotification(100));
		for (int i = 0; i < 50 && shadowOf(manager).getNotification(100) != null; i++) {
			step();
		}
		assertNull(shadowOf(manager).getNotification(100));
		// Besides the cancelled notification, no partial apk may be left at the download path.
		assertFalse(new File(new StorageHelper(main).getStoragePath() + "/ZhengfaNT/downLoad/mobileOA.apk").exists());
	}

	/** 点我的页面上的 id，返回打开的界面；没有为 null */
	static Intent started(MainActivity main, int id) {
		// Returns null when the click started nothing, which rowsWithoutRightOnlyTell relies on.
		click(main, id);
		return shadowOf(main).getNextStartedActivity();
	}
}
