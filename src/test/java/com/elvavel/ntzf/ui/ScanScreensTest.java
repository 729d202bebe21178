/*
 * Robolectric tests for the scanner screen, which has no camera in the test. openScanner fires the
 * preview surface callbacks so the screen creates its decode handler, and scan paints a QR code
 * into a raw preview frame and posts it to that handler. After the main looper idles, each test
 * checks what the decoded text triggered: a sign-in stored in xmdk, a login redirect, a failure
 * message, or the screen for a prefixed code. Login state and the seeded leagues and projects
 * decide the outcome.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/**
 * 扫一扫：没有相机画面，测试像相机替身那样把一帧（白底上的二维码，640×480 的 Y 平面）交给扫描界面的识别 handler，
 * zxing 识别后按扫到的文字打开界面或签到。
 */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest extends AccountSteps {

	@Before
	public void registerBeep() {
		// 提示音 raw 0x7f050000；没有登记时 MediaPlayer.create 返回 null
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.elvavel.ntzf/2131034112"),
				new ShadowMediaPlayer.MediaInfo());
	}

	/** 首页扫一扫打开相机；已登录扫项目签到码 4_xmid：“签到成功”，服务端记下签到，点确定关闭扫一扫 */
	@Test
	public void scanSignsInToProject() throws Exception {
		// Project xm9 under lm7 and a logged-in u1 are both needed for the sign-in to succeed.
		project("xm9", "社区法律咨询", "2016-06-01 08:00:00", 1, "lm7");
		login("zhangsan", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = clickAndGetStarted(main, R.id.home_scan);
		assertEquals(MipcaActivityCapture.class.getName(), started.getComponent().getClassName());
		MipcaActivityCapture scanner = openScanner(started);
		assertEquals("扫一扫", scanner.getTitleView().getText().toString());

		// 4_ followed by a project id is the sign-in code.
		scan(scanner, "4_xm9");
		Dialog dialog = waitForMessageDialog();
		assertEquals("签到成功", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// Exactly one xmdk record shows a single sign-in was stored, for u1 and xm9.
		List<JsonObject> signIns = server.store().list("xmdk");
		assertEquals(1, signIns.size());
		assertEquals("xm9", signIns.get(0).get("xmid").getAsString());
		assertEquals("u1", signIns.get(0).get("userid").getAsString());

		dialog.findViewById(R.id.positive).performClick();
		// Idling the main looper runs the work posted by the positive click before finishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(scanner.isFinishing());
	}

	/** 签到出错：未登录时打开登录页；没有的项目显示服务端的失败消息 */
	@Test
	public void scanSignInFailures() throws Exception {
		MipcaActivityCapture scanner = openScanner(new Intent());
		scan(scanner, "4_xm9");
		// Without login the scanner starts LoginActivity instead of signing in.
		Intent login = waitForStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		login("zhangsan", "123456");
		scanner = openScanner(new Intent());
		// An unknown project shows the server's failure text and stores nothing.
		scan(scanner, "4_nothing");
		assertEquals("签到失败：没有这个项目",
				((TextView) waitForMessageDialog().findViewById(R.id.message)).getText().toString());
		assertTrue(server.store().list("xmdk").isEmpty());
	}

	/** 1_ 所存联盟的详情，2_ 此人的个人信息，3_ 所存服务项目的详情；其他文字（只有类别数字的也是）打开扫描结果页，显示该文字，返回关闭 */
	@Test
	public void scannedCodesOpenTheirScreens() throws Exception {
		league("lm7", "崇川平安联盟", "320602");
		project("xm9", "社区法律咨询", "2016-06-01 08:00:00", 1, "lm7");

		Intent started = scanAndGetStarted("1_lm7");
		assertEquals(LeagueDetailActivity.class.getName(), started.getComponent().getClassName());
		LeagueDetailActivity leagueDetail = Robolectric.buildActivity(LeagueDetailActivity.class, started)
				.setup().get();
		for (int i = 0; i < 50 && text(leagueDetail, R.id.league_name).isEmpty(); i++) {
			step();
		}
		assertEquals("崇川平安联盟", text(leagueDetail, R.id.league_name));
		// The count is 1 because xm9 belongs to lm7.
		assertEquals("1", text(leagueDetail, R.id.league_project_count));

		started = scanAndGetStarted("2_u3");
		assertEquals(UserInfoActivity.class.getName(), started.getComponent().getClassName());
		// Nothing is loaded for this screen; only the userid extra is checked.
		assertEquals("u3", started.getStringExtra("userid"));

		started = scanAndGetStarted("3_xm9");
		assertEquals(ServiceProjectDetailActivity.class.getName(), started.getComponent().getClassName());
		ServiceProjectDetailActivity projectDetail = Robolectric.buildActivity(ServiceProjectDetailActivity.class,
				started).setup().get();
		for (int i = 0; i < 50 && text(projectDetail, R.id.project_name).isEmpty(); i++) {
			step();
		}
		assertEquals("社区法律咨询", text(projectDetail, R.id.project_name));

		// A bare prefix with no id falls through to the result page, which shows the raw text.
		started = scanAndGetStarted("1");
		assertEquals(SaomaResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1", started.getStringExtra("result"));

		started = scanAndGetStarted("http://example.org/hello");
		assertEquals(SaomaResultActivity.class.getName(), started.getComponent().getClassName());
		SaomaResultActivity result = Robolectric.buildActivity(SaomaResultActivity.class, started).setup().get();
		assertEquals("扫描结果", result.getTitleView().getText().toString());
		assertEquals("http://example.org/hello", text(result, R.id.tv_result));
		result.findViewById(R.id.btn_back).performClick();
		assertTrue(result.isFinishing());
	}

	/** 扫 text，扫一扫关闭，返回它打开的界面 */
	static Intent scanAndGetStarted(String text) throws WriterException {
		MipcaActivityCapture scanner = openScanner(new Intent());
		scan(scanner, text);
		// The scanner must close after routing, so finishing is asserted before the started intent
		// is read.
		assertTrue(scanner.isFinishing());
		return shadowOf(scanner).getNextStartedActivity();
	}

	/** 打开扫一扫，预览的 surface 建好：打开相机，有了识别 handler */
	static MipcaActivityCapture openScanner(Intent intent) {
		MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup().get();
		// The fake holder's callbacks are called by hand with surfaceCreated; the assert then
		// checks the scanner has its handler.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
				(SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertNotNull(scanner.getHandler());
		return scanner;
	}

	/** 像相机那样送来一帧：白底上 text 的二维码 */
	static void scan(MipcaActivityCapture scanner, String text) throws WriterException {
		int width = 640;
		int height = 480;
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		// A 640×480 Y plane of 307200 bytes followed by half as many chroma bytes, 460800 in all.
		byte[] frame = new byte[width * height * 3 / 2];
		// 0xff everywhere makes the Y plane white.
		Arrays.fill(frame, (byte) 0xff);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					// The 300×300 code is centred, since (640-300)/2 = 170 and (480-300)/2 = 90:
					// module pixel (0,0) lands at index 90*640+170 = 57770, and dark modules
					// become 0.
					frame[(90 + y) * width + 170 + x] = 0;
				}
			}
		}
		// The frame goes as message 0 with width and height in arg1 and arg2; idling the main
		// looper then lets the handler decode it and act on the text.
		scanner.getHandler().obtainMessage(0, width, height, frame).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等扫一扫的消息对话框（最多约 5 秒） */
	static Dialog waitForMessageDialog() {
		// Only a showing dialog with a message view counts, so loading and other dialogs are
		// skipped; after 50 steps the test fails with an AssertionError.
		for (int i = 0; i < 50; i++) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.message) != null) {
				return dialog;
			}
			step();
		}
		throw new AssertionError("no message dialog");
	}
}
