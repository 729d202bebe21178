/*
 * Robolectric tests for the user's reports. Seeded sbxx records are listed and opened read-only. A
 * new report is filled in, given a receiver through the league and manager screens and a picture
 * from the album, and submitted to the stub server. Each child screen is built from the intent its
 * parent started, and its result intent is passed back by hand with receiveResult, in the order
 * the real flow would use. Both tests log in before opening the list.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.album.ShowAllPhotoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * 我的上报（我的页面“我的上报”）：列表、新建（接收人、图片、提交）、查看一条。
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AccountSteps {

	/**
	 * Builds the record JSON by concatenation, so values must hold no quotes or backslashes; sbnr
	 * is the title plus 的经过, and clzt decides whether the list row shows type_icon.
	 */
	void seed(String fid, String user, String title, String time, int clzt) {
		server.store().add("sbxx", JsonParser.parseString("{\"fid\":\"" + fid + "\",\"sbrid\":\"" + user
				+ "\",\"sbbt\":\"" + title + "\",\"sbnr\":\"" + title + "的经过\",\"zzmc\":\"崇川区平安志愿者联盟\","
				+ "\"fzrxm\":\"王建国\",\"sbsjstr\":\"" + time + "\",\"clzt\":" + clzt + "}").getAsJsonObject());
	}

	/** 我的页面“我的上报”（登录后）打开列表，等第一页 */
	ReportListActivity openList() {
		// The intent comes from clicking mine_report on the mine page, so it is the one the app
		// itself starts.
		Intent intent = clickAndGetStarted(openMinePage(), R.id.mine_report);
		assertEquals(ReportListActivity.class.getName(), intent.getComponent().getClassName());
		ReportListActivity activity = Robolectric.buildActivity(ReportListActivity.class, intent).setup().get();
		// Polls until the first page arrives; with no reports it returns after 50 steps with an
		// empty list.
		for (int i = 0; i < 50 && activity.reportList.isEmpty(); i++) {
			step();
		}
		return activity;
	}

	/** 列表只有我的上报，新的在前，已处理的有标记；点一条打开它（只读，已填好） */
	@Test
	public void listShowsMyReportsAndOpensOne() {
		// r3 belongs to u2 and must not appear for zhangsan (u1); r2 is newer than r1, so it comes
		// first.
		seed("r1", "u1", "楼道堆放杂物", "2026-01-03 09:00:00", 1);
		seed("r2", "u1", "路灯损坏", "2026-01-05 18:30:00", 0);
		seed("r3", "u2", "别人的上报", "2026-01-06 08:00:00", 0);
		login("zhangsan", "123456");
		ReportListActivity activity = openList();

		ListView list = (ListView) activity.findViewById(R.id.report_list);
		assertEquals(Arrays.asList("路灯损坏", "楼道堆放杂物"), rowTexts(list, R.id.title));
		assertEquals("2026-01-05 18:30:00", rowTexts(list, R.id.date).get(0));
		assertEquals("崇川区平安志愿者联盟", rowTexts(list, R.id.company).get(0));
		// getChildAt counts header views too, so the rows start after getHeaderViewsCount.
		View first = list.getChildAt(list.getHeaderViewsCount());
		View second = list.getChildAt(list.getHeaderViewsCount() + 1);
		// r2 has clzt 0 and hides type_icon; r1 has clzt 1 and shows it.
		assertEquals(View.GONE, first.findViewById(R.id.type_icon).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.type_icon).getVisibility());

		// The second row is r1, the older report.
		list.performItemClick(second, list.getHeaderViewsCount() + 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("r1", intent.getStringExtra("fid"));
		ReportInfoDetailEditActivity detail = Robolectric.buildActivity(ReportInfoDetailEditActivity.class,
				intent).setup().get();
		// The detail fields fill only after loading, so the loop waits for a non-empty title.
		for (int i = 0; i < 50 && detail.titleEdit.getText().length() == 0; i++) {
			step();
		}
		assertEquals("上报详情", detail.getTitleView().getText().toString());
		assertEquals("楼道堆放杂物", detail.titleEdit.getText().toString());
		assertEquals("楼道堆放杂物的经过", detail.descriptionEdit.getText().toString());
		// The receiver line joins zzmc and fzrxm with a space.
		assertEquals("崇川区平安志愿者联盟 王建国", detail.receiverText.getText().toString());
		assertFalse(detail.titleEdit.isEnabled());
		assertEquals(View.GONE, detail.submitButton.getVisibility());
	}

	/** 新建：只有标题、内容不能提交；选了接收人（300）才能提交，加一张图片后提交：存下带图片的上报，回列表排第一 */
	@Test
	public void newReportIsStoredWithReceiverAndPicture() throws Exception {
		// Two leagues in different areas and u3 as a member of lm1; the area code 320602 matches
		// lm1.
		league("lm1", "崇川区平安志愿者联盟", "320602");
		league("lm2", "港闸区平安志愿者联盟", "320611");
		member("u3", "lm1", "队长", "2016-01-01 08:00:00", 1);
		seed("r1", "u1", "楼道堆放杂物", "2026-01-03 09:00:00", 1);
		login("zhangsan", "123456");
		MyApplication.getInstance().setAreaCode("320602");
		ReportListActivity list = openList();

		Intent intent = clickAndGetStarted(list, R.id.btn_report);
		assertTrue(intent.getBooleanExtra("isEdit", false));
		ReportInfoDetailEditActivity activity = Robolectric.buildActivity(ReportInfoDetailEditActivity.class,
				intent).setup().get();
		assertEquals("新建上报", activity.getTitleView().getText().toString());
		type(activity, R.id.report_title_edit, "井盖缺失");
		// Title and content alone keep submit disabled; a receiver is also required.
		assertFalse(activity.submitButton.isEnabled());
		type(activity, R.id.report_content_edit, "人民路口井盖缺失，夜间危险");
		assertFalse(activity.submitButton.isEnabled());

		// 接收人：联盟页只列本地区的联盟，点一个，在负责人页点一人确认；300 经联盟页带回
		Intent league = clickAndGetStarted(activity, R.id.report_receiver);
		assertEquals(LeagueActivity.class.getName(), league.getComponent().getClassName());
		LeagueActivity leagues = Robolectric.buildActivity(LeagueActivity.class, league).setup().get();
		ListView leagueList = (ListView) leagues.findViewById(R.id.league_list);
		LeagueSearchScreensTest.waitForCount(leagueList.getAdapter(), 3);
		clickRow(leagueList, 0);
		Intent pick = shadowOf(leagues).getNextStartedActivity();
		ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class, pick).setup().get();
		ListView managers = (ListView) manager.findViewById(R.id.memberList);
		LeagueSearchScreensTest.waitForCount(managers.getAdapter(), 1);
		clickRow(managers, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmText).performClick();
		// Results are chained by hand: the manager's result reaches the league screen, then the
		// league screen's result, code 300, reaches the report screen.
		shadowOf(leagues).receiveResult(pick, 300, shadowOf(manager).getResultIntent());
		shadowOf(activity).receiveResult(league, 300, shadowOf(leagues).getResultIntent());
		assertEquals("崇川区平安志愿者联盟 王五", activity.receiverText.getText().toString());
		assertTrue(activity.submitButton.isEnabled());

		// 图片：相册最多还能选 6 张，选好的一张上传进网格
		GridView grid = (GridView) activity.findViewById(R.id.report_grid);
		// Clicking addImageView in the grid opens the album, which may pick up to 6 more pictures.
		grid.performItemClick(activity.addImageView, 0, 0);
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowAllPhotoActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(6, album.getIntExtra("count", 0));
		File picture = photo("report.png", 8);
		// selectedPhotos is static, so it is cleared of picks from other tests; the path is set
		// before the provider is registered under authority media, so the album lists this file.
		ShowAllPhotoActivity.selectedPhotos.clear();
		TestMediaProvider.path = picture.getPath();
		Robolectric.setupContentProvider(TestMediaProvider.class, "media");
		ShowAllPhotoActivity albumActivity = Robolectric.buildActivity(ShowAllPhotoActivity.class, album)
				.setup().get();
		GridView photos = (GridView) albumActivity.findViewById(R.id.album_grid);
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		click(albumActivity, R.id.album_finish);
		// The album returns RESULT_OK with null data; the picture is not carried in the intent.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, null);
		// imageViews is static too; two entries are the uploaded picture plus addImageView, which
		// stays last.
		for (int i = 0; i < 50 && ReportInfoDetailEditActivity.imageViews.size() < 2; i++) {
			step();
		}
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(ReportInfoDetailEditActivity.imageViews.get(1) == activity.addImageView);

		click(activity, R.id.btn_submit);
		waitForFinish(activity);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		List<JsonObject> reports = server.store().list("sbxx");
		JsonObject report = reports.get(reports.size() - 1);
		assertEquals("井盖缺失", report.get("sbbt").getAsString());
		assertEquals("lm1", report.get("lmid").getAsString());
		assertEquals("u3", report.get("fzrid").getAsString());
		assertEquals("王五", report.get("fzrxm").getAsString());
		// The first attachment's fid points into the files table; its decoded base64 must equal
		// the picture's bytes, compared as Arrays.toString so a mismatch prints readably.
		String fid = report.getAsJsonArray("attachmentBean").get(0).getAsJsonObject().get("fid").getAsString();
		JsonObject file = server.store().find("files", "fid", fid);
		assertEquals(Arrays.toString(Files.readAllBytes(picture.toPath())),
				Arrays.toString(Base64.getDecoder().decode(file.get("base64").getAsString())));

		// Handing RESULT_OK back with the original intent makes the list reload with the new
		// report and r1, newest first.
		shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
		for (int i = 0; i < 50 && list.reportList.size() < 2; i++) {
			step();
		}
		ListView rows = (ListView) list.findViewById(R.id.report_list);
		assertEquals(Arrays.asList("井盖缺失", "楼道堆放杂物"), rowTexts(rows, R.id.title));
		assertEquals("崇川区平安志愿者联盟", rowTexts(rows, R.id.company).get(0));
	}
}
