/*
 * Drives the screens reached from the personal page through Robolectric, building each activity
 * from the Intent its predecessor started so the navigation follows the same path the app takes.
 * Most tests log in through the inherited helpers, then poll step() a bounded number of times
 * until asynchronous server replies arrive, before asserting titles, visibility and loaded
 * content. The stub server's store is edited in place before a screen makes its request, so each
 * test shapes the reply it needs. Several checks rest on shared state: the preferences, the login
 * state held by MyApplication, and the image loader's disk cache.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.StorageHelper;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * 我的页面打开的设置（检查新版本、清理缓存、退出登录）、关于、帮助、个人信息、二维码、完善个人信息、区域选择和网页：按应用打开它们的方式打开，看首次加载的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsUserScreensTest extends AccountSteps {

	/** 设置（已登录）：显示检查新版本和退出登录；“关于”“帮助”打开各自的界面 */
	@Test
	public void settingsOpensAboutAndHelp() {
		// Logging in comes first because the settings screen shows update and logout only for a
		// logged-in user; logoutReturnsToLogin checks the logged-out case.
		login("zhangsan", "123456");
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, new Intent()).setup().get();
		assertEquals("设置", setup.getTitleView().getText().toString());
		assertEquals(View.VISIBLE, setup.findViewById(R.id.update).getVisibility());
		assertEquals(View.VISIBLE, setup.findViewById(R.id.logout).getVisibility());

		// The click only yields the started Intent, so the test builds AboutActivity from that
		// Intent itself to confirm the target screen opens with its title.
		Intent about = clickAndGetStarted(setup, R.id.about);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("关于", aboutActivity.getTitleView().getText().toString());

		Intent help = clickAndGetStarted(setup, R.id.help);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertEquals("帮助", helpActivity.getTitleView().getText().toString());
	}

	/**
	 * 个人信息（已登录）：显示服务端的用户记录；点头像行打开我的二维码，右上角打开完善个人信息，
	 * 其中“所在区域”打开区域选择，列出第一级区域
	 */
	@Test
	public void userInfoShowsRecordAndOpensQrCodeAndAddInfo() {
		login("zhangsan", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent().putExtra("userType", 1)).setup().get();
		TextView name = (TextView) info.findViewById(R.id.user_name);
		// The user record arrives asynchronously, so the name starts empty; the loop gives up
		// after 50 steps and lets the assertions below report the actual text instead of waiting
		// forever.
		for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
			step();
		}
		assertEquals("个人信息", info.getTitleView().getText().toString());
		assertEquals("张三", name.getText().toString());
		assertEquals("320602198001011234", text(info, R.id.user_id_card_number));
		assertEquals("1980-01-01", text(info, R.id.birth));
		// The region is expected as three area levels joined by single spaces.
		assertEquals("南通市 崇川区 城东街道", text(info, R.id.region));
		assertEquals("南通市司法局", text(info, R.id.organization));

		Intent qr = clickAndGetStarted(info, R.id.portrait_layout);
		assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
		// The expected content is the prefix 2_ followed by u1, the user number StartTest reads
		// back after logging in with the same account.
		assertEquals("2_u1", qr.getStringExtra("content"));
		QRCodeActivity qrActivity = Robolectric.buildActivity(QRCodeActivity.class, qr).setup().get();
		assertEquals("我的二维码", qrActivity.getTitleView().getText().toString());
		BitmapDrawable code = (BitmapDrawable) ((ImageView) qrActivity.findViewById(R.id.iv_qrcode)).getDrawable();
		// Only the rendered bitmap's width is checked, which shows the screen turned the content
		// into an image of that size.
		assertEquals(600, code.getBitmap().getWidth());

		// The add-info screen is opened from the title bar's right view rather than a view id, so
		// the started Intent is taken from the shadow directly.
		info.getRightView().performClick();
		Intent add = shadowOf(info).getNextStartedActivity();
		assertEquals(AddUserInfoActivity.class.getName(), add.getComponent().getClassName());
		AddUserInfoActivity addActivity = Robolectric.buildActivity(AddUserInfoActivity.class, add).setup().get();
		assertEquals("完善个人信息", addActivity.getTitleView().getText().toString());

		Intent area = clickAndGetStarted(addActivity, R.id.areaView);
		assertEquals(AreaTreeActivity.class.getName(), area.getComponent().getClassName());
		AreaTreeActivity areaActivity = Robolectric.buildActivity(AreaTreeActivity.class, area).setup().get();
		ListView list = (ListView) areaActivity.findViewById(R.id.area_list);
		// The area list also fills asynchronously; the seeded data holds a single top-level area,
		// so exactly one item is expected once it loads.
		for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
			step();
		}
		assertEquals("选择区域", areaActivity.getTitleView().getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("南通市", list.getAdapter().getItem(0));
	}

	/** 个人信息：服务端的出生日期不足 10 位（如 1985-3-7）时照原样显示 */
	@Test
	public void userInfoShowsShortBirthDate() {
		// The stored user record is changed before login so the reply carries a birth date shorter
		// than ten characters, which the screen must show unchanged rather than cut or pad.
		server.store().find("users", "loginname", "lisi").addProperty("csrq", "1985-3-7");
		login("lisi", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent().putExtra("userType", 1)).setup().get();
		for (int i = 0; i < 50 && text(info, R.id.user_name).isEmpty(); i++) {
			step();
		}
		assertEquals("李四", text(info, R.id.user_name));
		assertEquals("1985-3-7", text(info, R.id.birth));
	}

	/**
	 * 检查新版本：服务端 1.1 与当前版本不同 → 询问升级 → 下载后安装包签名不是本应用，删除并提示；
	 * 版本相同 → 已是最新版本
	 */
	@Test
	public void updateAsksThenRefusesForeignPackage() {
		login("zhangsan", "123456");
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		click(setup, R.id.update);
		// The version check is asynchronous, so the test waits for the question dialog before
		// reading it.
		for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			step();
		}
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("最新版本为1.1,当前版本1.0。\n是否升级", shadowOf(ask).getMessage().toString());
		// Accepting starts the download; the stub's package is not signed like this app, so the
		// app must delete it and show a toast instead of starting an installer.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("安装包校验失败", waitForToast("安装包校验失败"));
		// The path joins the storage root with the download folder and file name the app uses for
		// its own update; the file must be gone after the failed check.
		File apk = new File(new StorageHelper(setup).getStoragePath() + "/ZhengfaNT/downLoad/ZhengfaNT_ZhengfaNT_1.1.apk");
		assertFalse(apk.exists());
		// A null next activity shows that no install screen was launched after the check failed.
		assertNull(shadowOf(setup).getNextStartedActivity());

		// Setting the server's version number to MyApplication.version makes both versions equal,
		// so the second click reports the app as up to date without asking.
		server.store().find("version", "softwarename", "ntzf").addProperty("versionnumber", MyApplication.version);
		click(setup, R.id.update);
		assertEquals("已是最新版本", waitForToast("已是最新版本"));

		// 服务端没有本应用的版本信息（回复不带 data）：检查失败
		server.store().list("version").remove(server.store().find("version", "softwarename", "ntzf"));
		// Removing the record leaves the version reply without data, which the app must report as
		// a failed check.
		click(setup, R.id.update);
		assertEquals("检查版本失败", waitForToast("检查版本失败"));
	}

	/** 清理缓存：删除图片缓存中的文件，提示清理的大小 */
	@Test
	public void clearCacheDeletesImageCache() throws Exception {
		// ImageLoader 只初始化一次，缓存目录里可能还有前面测试留下的图片：先清空
		File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
		// mkdirs runs first so listFiles returns an array rather than null when the cache
		// directory does not exist yet.
		dir.mkdirs();
		for (File old : dir.listFiles()) {
			old.delete();
		}
		File cached = new File(dir, "image1");
		// Exactly 2048 zero bytes are written, so the cleared size is 2048 / 1024 = 2 KB, which is
		// the figure the toast must report.
		Files.write(cached.toPath(), new byte[2048]);
		// No login happens here, so clearing the cache is also expected to work for a logged-out
		// user.
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		click(setup, R.id.cache);
		assertFalse(cached.exists());
		assertEquals("清理缓存2KB", ShadowToast.getTextOfLatestToast());
	}

	/** 退出登录：确认后提示、回到登录页，不再自动登录；未登录时不显示检查新版本和退出登录 */
	@Test
	public void logoutReturnsToLogin() {
		login("zhangsan", "123456");
		// Turning autologin on first lets the test show that logging out turns it off.
		PrefsUtil.getEditor(null).putBoolean("autologin", true).commit();
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		click(setup, R.id.logout);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您是否确定要退出登录?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// One step runs after confirming, and only then are the toast, the started activity and
		// the stored flags checked.
		step();

		assertEquals("成功退出登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(setup.isFinishing());
		// The default passed here is true, so the assertion passes only if logout actually wrote
		// false for the key.
		assertFalse(PrefsUtil.getPreferences(null).getBoolean("autologin", true));
		assertFalse(MyApplication.getInstance().isLogin());

		// A fresh settings activity built after logout must hide update and logout.
		setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		assertEquals(View.GONE, setup.findViewById(R.id.update).getVisibility());
		assertEquals(View.GONE, setup.findViewById(R.id.logout).getVisibility());
	}

	/**
	 * 综治工作的联盟分析（wangwu 没有权限 2、未装客户端）：下载客户端 → 有新版本，确认后下载，
	 * 通知栏显示进度，下载完点通知安装
	 */
	@Test
	public void leagueClientDownloadAsksFirst() throws Exception {
		// A version record for the second client and a file whose text serves as the package body
		// are stored before login, so both replies are ready when the hub asks for them.
		JsonObject version = new JsonObject();
		version.addProperty("softwarename", "ntyxt");
		version.addProperty("versionnumber", "2.0");
		version.addProperty("versionurl", "/download/ntyxt_2.0.apk");
		server.store().add("version", version);
		JsonObject file = new JsonObject();
		file.addProperty("name", "ntyxt_2.0.apk");
		file.addProperty("content", "平安联盟 2.0 安装包");
		server.store().add("files", file);
		login("wangwu", "abc123");

		ComprehensiveGovernActivity govern = Robolectric.buildActivity(ComprehensiveGovernActivity.class).setup().get();
		// The click opens a confirm dialog on the hub; its content text is read from the dialog's
		// own views.
		click(govern, R.id.leagueLayout);
		TextView content = (TextView) govern.confirmDialog.findViewById(R.id.content);
		assertEquals(string(R.string.dialog_need_update_app), content.getText().toString());
		govern.confirmDialog.findViewById(R.id.confirmText).performClick();
		// After the first confirmation the same dialog's text changes to the update prompt, so the
		// loop watches that text rather than waiting for a new dialog.
		for (int i = 0; i < 50 && !string(R.string.update_app).equals(content.getText().toString()); i++) {
			step();
		}
		assertEquals(string(R.string.update_app), content.getText().toString());
		NotificationManager manager = (NotificationManager) govern.getSystemService(Context.NOTIFICATION_SERVICE);
		// No notification under id 100 at this point shows the download waits for the second
		// confirmation.
		assertNull(shadowOf(manager).getNotification(100));

		govern.confirmDialog.findViewById(R.id.confirmText).performClick();
		Intent install = waitForInstallNotification(govern);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// This client is saved under its own folder and file name, not the app's update path; the
		// install Intent must point at that file and the file must hold exactly the stored text.
		File apk = new File(new StorageHelper(govern).getStoragePath() + "/PinganlmNT/downLoad/PinganlmNT_2.0.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("平安联盟 2.0 安装包", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
	}

	/** 我的页面“会议审核”：网页界面显示标题并载入给定的地址 */
	@Test
	public void webPageLoadsGivenUrl() {
		// The URL points at the stub server; only the requested address is checked, not what the
		// page contains.
		String url = server.baseUrl() + "/meeting/index?id=3828";
		BaseWebPageActivity activity = Robolectric.buildActivity(BaseWebPageActivity.class,
				new Intent().putExtra("title", "会议审核").putExtra("url", url)).setup().get();
		assertEquals("会议审核", activity.getTitleView().getText().toString());
		assertEquals(View.VISIBLE, activity.getBackView().getVisibility());
		WebView webView = (WebView) activity.findViewById(R.id.web_view);
		assertNotNull(webView);
		// getLastLoadedUrl reports the address the WebView was asked to load, which must match the
		// url extra unchanged.
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}
}
