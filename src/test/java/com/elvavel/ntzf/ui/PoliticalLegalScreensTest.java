/*
 * Tests the political-legal page's four tabs and their entries, the police app flow (download,
 * install notification, re-open, launch when installed), the web page file chooser, the
 * neighbourhood page reached from the governance hub, and the query menu. openPolicePage and
 * tapOffice bring the page to the police tab and return the dialog the office item opens, so every
 * police test starts from the same state. Downloads are watched through notification id 100 and
 * the apk written under the app's storage path. The file chooser test calls the WebChromeClient
 * directly and collects every callback value to check both order and nulls.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.config.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 政法建设（首页“政法建设”）的四个页面和移动警务、网页界面选文件、邻里守望（综治工作）、便民查询（首页“便民查询”）。
 */
@RunWith(RobolectricTestRunner.class)
public class PoliticalLegalScreensTest extends AccountSteps {

	/** 四个选项卡各换到自己的页面；法院名录在网页界面打开；司法行政点第二个分类收起第一个 */
	@Test
	public void tabsEntriesAndJudicialGroups() {
		PoliticalLegalBuildActivity activity = openCard(R.id.home_proof, PoliticalLegalBuildActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.tab_viewpager);
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tab_layout);
		// entries[i] is a view that exists only on tab i's page, so finding it proves the pager
		// switched.
		int[] entries = { R.id.people_court_court_list, R.id.people_jcg_list, R.id.peoplepolice_item_office,
				R.id.administration_application };
		// Going from tab 3 down to 0 ends on the first tab. After each click, one step() lets the
		// page switch before the pager index and the entry are checked.
		for (int i = 3; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			step();
			assertEquals(i, pager.getCurrentItem());
			assertNotNull(activity.findViewById(entries[i]));
		}

		Intent web = clickAndGetStarted(activity, R.id.people_court_court_list);
		assertEquals(BaseWebPageActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://ntzf.invalid/court/court", web.getStringExtra("url"));
		// The web activity is built from the captured intent, so the title and the loaded address
		// both come from the extras the entry put on it.
		BaseWebPageActivity page = Robolectric.buildActivity(BaseWebPageActivity.class, web).setup().get();
		assertEquals("法院名录", page.getTitleView().getText().toString());
		assertEquals("http://ntzf.invalid/court/court",
				shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

		// Returns to the fourth tab, whose two groups start collapsed.
		tabs.getChildAt(3).performClick();
		step();
		View application = activity.findViewById(R.id.administration_application);
		View applyGroup = activity.findViewById(R.id.administration_apply_item);
		View queryGroup = activity.findViewById(R.id.administration_query_item);
		assertEquals(View.GONE, applyGroup.getVisibility());
		application.performClick();
		assertEquals(View.VISIBLE, applyGroup.getVisibility());
		// The opened group's header gets a check_gray ColorDrawable background. Opening the query
		// group below collapses the apply group and removes that colour from its header.
		assertEquals(activity.getResources().getColor(R.color.check_gray),
				((ColorDrawable) application.getBackground()).getColor());
		click(activity, R.id.administration_query);
		assertEquals(View.GONE, applyGroup.getVisibility());
		assertEquals(View.VISIBLE, queryGroup.getVisibility());
		assertFalse(application.getBackground() instanceof ColorDrawable);
		assertEquals("户籍信息查询", clickAndGetStarted(activity, R.id.administration_query_household)
				.getStringExtra("title"));
	}

	/** 移动警务未安装：取消什么也不做；确定后下载安装包、通知栏显示进度，下载完点通知安装；再点一次直接打开安装 */
	@Test
	public void policeOfficeAppIsDownloadedThenInstalled() throws Exception {
		PoliticalLegalBuildActivity activity = openPolicePage();
		Dialog dialog = tapOffice(activity);
		assertEquals("移动警务", text(dialog, R.id.hint_title));
		assertEquals(string(R.string.dialog_message_peoplepolice_absent), text(dialog, R.id.content));
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Five steps give any delayed work after cancel a chance to run, and still no activity or
		// notification may appear.
		for (int i = 0; i < 5; i++) {
			step();
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(manager).size());

		tapOffice(activity).findViewById(R.id.btn_confirm).performClick();
		Notification notification = null;
		// The loop waits until the notification carries a content intent, which marks the finished
		// download; before that it may be missing or show only progress.
		for (int i = 0; i < 50 && (notification == null || notification.contentIntent == null); i++) {
			step();
			notification = shadowOf(manager).getNotification(100);
		}
		File apk = new File(new StorageHelper(activity).getStoragePath() + "/ZhengfaNT/downLoad/ntga_2.0.apk");
		assertEquals(server.store().find("files", "name", "YidongJingwu_2.0.apk").get("content").getAsString(),
				new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		// getSavedIntent unwraps the PendingIntent, so the install intent's action, file path and
		// package-archive type can be checked.
		Intent install = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// The apk now exists, so a second confirm starts the install viewer for that file
		// directly, found by waitForStarted.
		tapOffice(activity).findViewById(R.id.btn_confirm).performClick();
		Intent second = waitForStarted();
		assertEquals(Intent.ACTION_VIEW, second.getAction());
		assertEquals(apk.getPath(), second.getData().getPath());
	}

	/** 移动警务未安装，服务端没有安装包：下载失败，取消下载通知，不留文件 */
	@Test
	public void failedPoliceOfficeDownloadCancelsNotification() {
		// Without this record the server has no apk to send, so the download fails.
		server.store().list("files").remove(server.store().find("files", "name", "YidongJingwu_2.0.apk"));
		PoliticalLegalBuildActivity activity = openPolicePage();
		tapOffice(activity).findViewById(R.id.btn_confirm).performClick();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// There are two phases, each capped at 50 steps: wait for the notification to appear, then
		// for it to be cancelled.
		for (int i = 0; i < 50 && shadowOf(manager).getNotification(100) == null; i++) {
			step();
		}
		for (int i = 0; i < 50 && shadowOf(manager).getNotification(100) != null; i++) {
			step();
		}
		assertNull(shadowOf(manager).getNotification(100));
		assertFalse(new File(new StorageHelper(activity).getStoragePath() + "/ZhengfaNT/downLoad/ntga_2.0.apk").exists());
	}

	/** 移动警务已安装：确定后打开它的启动页 */
	@Test
	public void installedPoliceOfficeAppIsLaunched() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.elvavel.nantongehome";
		// Installing the package before the page opens makes the dialog show the exist message and
		// makes confirm launch that package's splash component.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		PoliticalLegalBuildActivity activity = openPolicePage();
		Dialog dialog = tapOffice(activity);
		assertEquals(string(R.string.dialog_message_peoplepolice_exist), text(dialog, R.id.content));
		dialog.findViewById(R.id.btn_confirm).performClick();
		assertEquals(new ComponentName("com.elvavel.nantongehome", "com.elvavel.nantongehome.SplashActivity"),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}

	/** 网页选文件：菜单取消、相册里取消或没有返回图片时回答 null；从相册选的图片以 file:// 地址交给网页 */
	@Test
	public void webPageFileChooserAnswersAlbumImage() throws Exception {
		File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.png");
		// The file's content does not matter, only that it exists. TestMediaProvider receives its
		// path and is registered under the "media" authority, so the content URI returned from the
		// album leads to this file's URI.
		Files.write(image.toPath(), new byte[] { 1, 2, 3 });
		TestMediaProvider.path = image.getPath();
		Robolectric.setupContentProvider(TestMediaProvider.class, "media");
		BaseWebPageActivity activity = Robolectric.buildActivity(BaseWebPageActivity.class, new Intent()
				.putExtra("title", "上传图片").putExtra("url", server.baseUrl() + "/upload.html")).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.web_view);
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		final List<Uri[]> answers = new ArrayList<Uri[]>();
		// Every callback value, including null, is appended, so the count and order of answers
		// show that each chooser call is answered exactly once.
		ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
			@Override
			public void onReceiveValue(Uri[] value) {
				answers.add(value);
			}
		};

		// true means the activity takes the request and will answer through the callback later.
		assertTrue(chrome.onShowFileChooser(webView, callback, null));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertEquals("从相册选择", text(menu, R.id.source_empty));
		// Cancelling the source menu, then one step, must answer null rather than leave the page
		// waiting.
		menu.cancel();
		step();
		assertEquals(1, answers.size());
		assertNull(answers.get(0));

		chrome.onShowFileChooser(webView, callback, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.source_empty).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick result goes back to the activity, which answers with the file URI of the image,
		// not the content URI it received.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(2, answers.size());
		assertEquals(Uri.fromFile(image), answers.get(1)[0]);

		// 相册里取消，或没有返回图片：回答 null，不是上次的图片
		chrome.onShowFileChooser(webView, callback, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.source_empty).performClick();
		// A cancelled pick with no data must answer null, not repeat the previous image.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals(3, answers.size());
		assertNull(answers.get(2));
		chrome.onShowFileChooser(webView, callback, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.source_empty).performClick();
		// RESULT_OK with an intent that has no data is treated the same way: the answer is null.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertEquals(4, answers.size());
		assertNull(answers.get(3));
	}

	/** 邻里守望：张三（有菜单 5）从综治工作打开，载入邻里页，未载完显示提示，返回关闭；李四提示没有权限 */
	@Test
	public void neighbourhoodOpensFromHubWithRight() {
		// zhangsan holds menu right 5, so the hub opens the page; lisi below does not.
		login("zhangsan", "123456");
		ComprehensiveGovernActivity hub = openCard(R.id.home_feedback, ComprehensiveGovernActivity.class);
		Intent started = clickAndGetStarted(hub, R.id.neighbourhoodLayout);
		assertEquals(NeighbourhoodActivity.class.getName(), started.getComponent().getClassName());
		NeighbourhoodActivity page = Robolectric.buildActivity(NeighbourhoodActivity.class, started).setup().get();
		assertEquals("邻里守望", page.getTitleView().getText().toString());
		WebView webView = (WebView) page.findViewById(R.id.wb_neighbourhood);
		assertEquals(ServerConfig.apiBaseUrl + "/business/gzh/llq/llq.html", shadowOf(webView).getLastLoadedUrl());
		// Progress is fed straight to the chrome client: at 40 the loading tip shows, and at 100
		// it hides.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(View.VISIBLE, page.findViewById(R.id.loading_tip).getVisibility());
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, page.findViewById(R.id.loading_tip).getVisibility());
		page.getBackView().performClick();
		assertTrue(page.isFinishing());

		login("lisi", "123456");
		hub = openCard(R.id.home_feedback, ComprehensiveGovernActivity.class);
		hub.findViewById(R.id.neighbourhoodLayout).performClick();
		// Without the right, only a toast appears and no activity is queued.
		assertEquals(string(R.string.menu_has_no_right), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hub).getNextStartedActivity());
	}

	/** 便民查询：标题和查询项；一项在网页界面打开它的地址；关闭关闭菜单 */
	@Test
	public void queryMenuOpensEntryAndCloses() {
		QueryActivity query = openCard(R.id.home_help, QueryActivity.class);
		assertEquals("便民查询", text(query, R.id.tv_meta));
		assertEquals(View.VISIBLE, query.findViewById(R.id.tv_finish).getVisibility());
		ViewGroup violation = (ViewGroup) query.findViewById(R.id.layout_select_violation);
		// The row's label is the second child of its first child view.
		assertEquals("违章查询", ((TextView) ((ViewGroup) violation.getChildAt(0)).getChildAt(1)).getText().toString());
		Intent web = clickAndGetStarted(query, R.id.layout_select_violation);
		assertEquals(BaseWebPageActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("违章查询", web.getStringExtra("title"));
		assertEquals("http://ntzf.invalid/query/violation", web.getStringExtra("url"));
		click(query, R.id.tv_finish);
		assertTrue(query.isFinishing());
	}

	PoliticalLegalBuildActivity openPolicePage() {
		PoliticalLegalBuildActivity activity = openCard(R.id.home_proof, PoliticalLegalBuildActivity.class);
		((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
		// One step lets the pager switch pages before callers look up the office item.
		step();
		return activity;
	}

	/** 点“移动警务”，返回它弹出的对话框 */
	static Dialog tapOffice(Activity activity) {
		click(activity, R.id.peoplepolice_item_office);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Asserting that the dialog shows ensures callers get the dialog this tap opened, not one
		// left over from an earlier step.
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
