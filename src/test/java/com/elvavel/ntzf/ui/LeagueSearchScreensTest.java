/*
 * Opens the league list, league detail, person-in-charge picker, member list and the shared
 * SearchActivity in its league, project and member modes. Data comes from records the tests add
 * with league, member, project and user. In these tests each list has one header and one footer
 * row, so an adapter count is the data rows plus 2, and 20 rows show as 22. Report mode is chosen
 * by the isFormReport and areaCode extras. The picked league and person travel back with result
 * code 300 from ManagerActivity through SearchActivity to LeagueActivity. search and waitForCount
 * poll with step() up to 50 times.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * 联盟列表和详情、负责人、联盟成员、搜索、服务项目详情：按应用打开它们的方式打开，数据由各测试放进服务端替身。
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueSearchScreensTest extends AccountSteps {

	/** 星级联盟“加入联盟”：列出联盟，查看更多加一页；点一行打开详情（图标、名称、成员数、项目数），其两行打开成员和项目 */
	@Test
	public void leagueListPagesAndOpensDetail() {
		// 25 leagues in one area: the first page shows 20 (22 with header and footer), and one
		// "more" click adds the last 5 (27).
		for (int i = 1; i <= 25; i++) {
			league(String.format("l%02d", i), String.format("联盟%02d", i), "320602");
		}
		// l01 gets two members and one project, which the detail screen counts as 2 and 1.
		member("u1", "l01", "队长", "2016-01-01 08:00:00", 1);
		member("u2", "l01", "队员", "2016-02-01 08:00:00", 0);
		project("x1", "法律咨询", "2016-06-01 08:00:00", 1, "l01");
		StarLeagueActivity star = Robolectric.buildActivity(StarLeagueActivity.class).setup().get();
		// The list is opened as the app opens it, from the star league screen's join button.
		LeagueActivity activity = Robolectric.buildActivity(LeagueActivity.class,
				clickAndGetStarted(star, R.id.btn_reg_league)).setup().get();
		MyRefreshListView list = (MyRefreshListView) activity.findViewById(R.id.league_list);
		waitForCount(list.getAdapter(), 22);

		assertEquals("全部联盟", activity.getTitleView().getText().toString());
		assertEquals("联盟01", rowTexts(list, R.id.org_title).get(0));
		clickMore(list);
		waitForCount(list.getAdapter(), 27);
		assertEquals(25, activity.leagues.size());

		// Row 0 is the first league, l01, and the detail receives its id as leagueId.
		clickRow(list, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeagueDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("l01", detail.getStringExtra("leagueId"));
		LeagueDetailActivity detailActivity = Robolectric.buildActivity(LeagueDetailActivity.class, detail)
				.setup().get();
		// The name text stays empty until the detail request returns.
		for (int i = 0; i < 50 && text(detailActivity, R.id.league_name).isEmpty(); i++) {
			step();
		}
		assertEquals("联盟详情", detailActivity.getTitleView().getText().toString());
		assertEquals("联盟01", text(detailActivity, R.id.league_name));
		assertEquals("2", text(detailActivity, R.id.league_member_count));
		assertEquals("1", text(detailActivity, R.id.league_project_count));

		Intent members = clickAndGetStarted(detailActivity, R.id.league_members_row);
		assertEquals(MemberListActivity.class.getName(), members.getComponent().getClassName());
		assertEquals("l01", members.getStringExtra("lmid"));
		Intent projects = clickAndGetStarted(detailActivity, R.id.league_projects_row);
		assertEquals(SearchActivity.class.getName(), projects.getComponent().getClassName());
		// The projects row reuses SearchActivity with type 2 and the league id in lmid.
		assertEquals(2, projects.getIntExtra("type", -1));
		assertEquals("l01", projects.getStringExtra("lmid"));
	}

	/** 联盟详情：编号不存在时提示服务端的消息；上报时区域里没有联盟显示空提示 */
	@Test
	public void unknownLeagueAndEmptyAreaAreTold() {
		league("l01", "崇川联盟", "320602");
		// An unknown leagueId makes the detail screen show the server's message as a toast.
		Robolectric.buildActivity(LeagueDetailActivity.class, new Intent().putExtra("leagueId", "nope")).setup();
		assertEquals("联盟不存在", waitForToast("联盟不存在"));

		// The only league is in 320602, so area 320611 shows the empty view and leagues stays
		// empty.
		LeagueActivity activity = Robolectric.buildActivity(LeagueActivity.class,
				new Intent().putExtra("isFormReport", true).putExtra("areaCode", "320611")).setup().get();
		waitFor(activity.emptyView, View.VISIBLE);
		assertEquals(0, activity.leagues.size());
	}

	/** 上报选联盟：只列区域内的联盟；点一行选负责人，确认后联盟和负责人带回上报页；没有负责人时显示空提示 */
	@Test
	public void reportModePicksPersonInCharge() {
		league("l01", "崇川联盟", "320602");
		league("l02", "港闸联盟", "320611");
		league("l03", "崇川二联盟", "320602");
		member("u1", "l01", "队长", "2016-01-01 08:00:00", 1);
		member("u2", "l01", "队员", "2016-02-01 08:00:00", 0);
		LeagueActivity activity = Robolectric.buildActivity(LeagueActivity.class,
				new Intent().putExtra("isFormReport", true).putExtra("areaCode", "320602")).setup().get();
		MyRefreshListView list = (MyRefreshListView) activity.findViewById(R.id.league_list);
		waitForCount(list.getAdapter(), 4);
		assertEquals(Arrays.asList("崇川联盟", "崇川二联盟"), rowTexts(list, R.id.org_title));

		clickRow(list, 0);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		// In report mode a row click opens ManagerActivity to pick a person in charge, not the
		// league detail.
		assertEquals(ManagerActivity.class.getName(), pick.getComponent().getClassName());
		ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class, pick).setup().get();
		ListView managers = (ListView) manager.findViewById(R.id.memberList);
		// Only u1, added with 1 as the last argument, is listed, so this plain ListView holds one
		// row.
		waitForCount(managers.getAdapter(), 1);
		assertEquals("负责人", manager.getTitleView().getText().toString());
		assertEquals(Arrays.asList("张三"), rowTexts(managers, R.id.mediation_name));
		assertEquals(Arrays.asList("队长"), rowTexts(managers, R.id.position_label));
		managers.performItemClick(managers.getChildAt(0), 0, 0);
		// Confirming the dialog finishes ManagerActivity with result 300.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmText).performClick();
		assertTrue(manager.isFinishing());
		assertEquals(300, shadowOf(manager).getResultCode());

		// Passing ManagerActivity's result to LeagueActivity makes it finish with the same code,
		// adding the league's id and name to the person's id and name.
		shadowOf(activity).receiveResult(pick, 300, shadowOf(manager).getResultIntent());
		assertTrue(activity.isFinishing());
		assertEquals(300, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("l01", result.getStringExtra("leagueId"));
		assertEquals("崇川联盟", result.getStringExtra("leagueName"));
		assertEquals("u1", result.getStringExtra("userId"));
		assertEquals("张三", result.getStringExtra("userName"));

		// l03 has no members, so the picker shows its empty view.
		ManagerActivity none = Robolectric.buildActivity(ManagerActivity.class,
				new Intent().putExtra("leagueId", "l03")).setup().get();
		waitFor(none.emptyView, View.VISIBLE);
	}

	/** 联盟成员：新加入的在前，查看更多加早加入的，下拉加新加入的；点一行打开名片，右侧按钮在成员中搜索 */
	@Test
	public void memberListPagesBothWays() {
		// 21 members joined from 1 to 21 January; newest first, so 成员21 leads and the first page
		// holds 20 (22 with header and footer).
		for (int i = 1; i <= 21; i++) {
			user("v" + i, "成员" + i);
			member("v" + i, "l01", "队员", String.format("2016-01-%02d 08:00:00", i), 0);
		}
		MemberListActivity activity = Robolectric.buildActivity(MemberListActivity.class,
				new Intent().putExtra("lmid", "l01")).setup().get();
		MyRefreshListView list = (MyRefreshListView) activity.findViewById(R.id.lawList);
		waitForCount(list.getAdapter(), 22);
		assertEquals(View.GONE, activity.emptyView.getVisibility());
		assertEquals("联盟成员", activity.getTitleView().getText().toString());
		assertEquals("成员21", rowTexts(list, R.id.member_name).get(0));

		// "More" fetches the one earlier member, 成员1, who lands at index 20.
		clickMore(list);
		waitForCount(list.getAdapter(), 23);
		assertEquals("成员1", activity.memberList.get(20).getXm());

		// This member joined after all the others; pulling down puts them at index 0, 24 rows in
		// all.
		user("v22", "新成员");
		member("v22", "l01", "队员", "2016-03-01 08:00:00", 0);
		pullDown(list);
		waitForCount(list.getAdapter(), 24);
		assertEquals("新成员", activity.memberList.get(0).getXm());

		// populateItems lays the rows out again after the refresh, so row 0 has a view for the new
		// member before it is clicked.
		shadowOf(list).populateItems();
		clickRow(list, 0);
		Intent card = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("v22", card.getStringExtra("userid"));
		// member_search opens SearchActivity with type 3 for this league.
		Intent search = clickAndGetStarted(activity, R.id.member_search);
		assertEquals(3, search.getIntExtra("type", -1));
		assertEquals("l01", search.getStringExtra("lmid"));
	}

	/** 联盟列表的搜索：空关键字提示；关键字列出联盟，点一行打开联盟详情 */
	@Test
	public void leagueSearchFindsLeagues() {
		league("l01", "崇川联盟", "320602");
		league("l02", "港闸联盟", "320611");
		LeagueActivity leagues = Robolectric.buildActivity(LeagueActivity.class, new Intent()).setup().get();
		Intent intent = clickAndGetStarted(leagues, R.id.img_search_button);
		// The search button of the plain league list opens SearchActivity with type 4.
		assertEquals(4, intent.getIntExtra("type", -1));
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

		// An empty keyword shows the empty_search_tip toast and searches nothing.
		click(activity, R.id.search_btn);
		assertEquals(string(R.string.empty_search_tip), ShadowToast.getTextOfLatestToast());
		search(activity, "港闸");
		assertEquals(Arrays.asList("港闸联盟"), rowTexts(activity.listView, R.id.org_title));
		clickRow(activity.listView, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeagueDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("l02", detail.getStringExtra("leagueId"));
	}

	/** 上报时从联盟列表搜索联盟：两页都只有区域内的，换关键字从第一页查；选联盟和负责人后四项经联盟列表带回 */
	@Test
	public void reportModeSearchReturnsLeagueAndPerson() {
		// 50 leagues all match "平安": 25 in area 320602 with the l prefix and 25 in 320611 with the
		// m prefix.
		for (int i = 1; i <= 25; i++) {
			league(String.format("l%02d", i), String.format("平安联盟%02d", i), "320602");
			league(String.format("m%02d", i), String.format("平安联盟外%02d", i), "320611");
		}
		LeagueActivity leagues = Robolectric.buildActivity(LeagueActivity.class,
				new Intent().putExtra("isFormReport", true).putExtra("areaCode", "320602")).setup().get();
		Intent intent = clickAndGetStarted(leagues, R.id.img_search_button);
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// In report mode only area 320602 comes back: 20 on the first page, 25 after "more", every
		// fid starting with "l".
		search(activity, "平安");
		assertEquals(20, activity.leagues.size());
		clickMore(activity.listView);
		waitForCount(activity.listView.getAdapter(), 27);
		for (int i = 0; i < 25; i++) {
			assertTrue(activity.leagues.get(i).getFid().startsWith("l"));
		}
		// 换关键字重新搜索：从第一页开始
		search(activity, "平安联盟");
		// A new keyword starts again at page one, so the list holds 20 again instead of appending.
		assertEquals(20, activity.leagues.size());

		// Row 1 is 平安联盟02, and its id l02 goes to the picker as leagueId.
		clickRow(activity.listView, 1);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(ManagerActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals("l02", pick.getStringExtra("leagueId"));
		// The person extras from the picker are joined with the chosen league in the search
		// activity's result.
		shadowOf(activity).receiveResult(pick, 300,
				new Intent().putExtra("userId", "u1").putExtra("userName", "张三"));
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(300, shadowOf(activity).getResultCode());
		assertEquals("l02", result.getStringExtra("leagueId"));
		assertEquals("平安联盟02", result.getStringExtra("leagueName"));
		assertEquals("u1", result.getStringExtra("userId"));
		assertEquals("张三", result.getStringExtra("userName"));

		// 联盟列表把搜索页选的联盟原样交给上报页
		shadowOf(leagues).receiveResult(intent, 300, result);
		assertEquals(300, shadowOf(leagues).getResultCode());
		assertEquals("l02", shadowOf(leagues).getResultIntent().getStringExtra("leagueId"));
	}

	/** 首页“最新项目”：25 个匹配，查看更多加 5 个；换关键字从头查；点一行打开项目详情（名称、开始日期） */
	@Test
	public void projectSearchPagesAndStartsAfresh() {
		// 25 projects match "法律", starting on 1 to 25 May; the latest start comes first, so 法律咨询25
		// leads and 法律咨询1 ends at index 24 after "more".
		for (int i = 1; i <= 25; i++) {
			project("x" + i, "法律咨询" + i, String.format("2016-05-%02d 08:00:00", i), 1, "l01");
		}
		// Two projects with 0 as the fourth argument; the second search still lists them, 6 June
		// before 1 April.
		project("y1", "社区巡逻", "2016-04-01 08:00:00", 0, "l01");
		project("y2", "夜间巡逻", "2016-06-01 08:00:00", 0, "l01");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		// home_newest opens SearchActivity with type 0.
		Intent intent = clickAndGetStarted(main, R.id.home_newest);
		assertEquals(0, intent.getIntExtra("type", -1));
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

		search(activity, "法律");
		assertEquals(20, activity.projects.size());
		assertEquals("法律咨询25", rowTexts(activity.listView, R.id.project_name).get(0));
		clickMore(activity.listView);
		waitForCount(activity.listView.getAdapter(), 27);
		assertEquals("法律咨询1", activity.projects.get(24).getXmmc());

		search(activity, "巡逻");
		assertEquals(Arrays.asList("夜间巡逻", "社区巡逻"), rowTexts(activity.listView, R.id.project_name));
		// Row 1 is 社区巡逻; its detail shows the name and start time once loaded.
		clickRow(activity.listView, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		ServiceProjectDetailActivity detailActivity = Robolectric.buildActivity(
				ServiceProjectDetailActivity.class, detail).setup().get();
		for (int i = 0; i < 50 && text(detailActivity, R.id.project_name).isEmpty(); i++) {
			step();
		}
		assertEquals("社区巡逻", text(detailActivity, R.id.project_name));
		assertEquals("2016-04-01 08:00:00", text(detailActivity, R.id.project_start));

		// An unknown xmid shows the server's message as a toast.
		Robolectric.buildActivity(ServiceProjectDetailActivity.class, new Intent().putExtra("xmid", "nope"))
				.setup();
		assertEquals("项目不存在", waitForToast("项目不存在"));
	}

	/** 联盟成员搜索：下拉把新加入的放在最前；点一行打开他的名片 */
	@Test
	public void memberSearchPullDownPutsNewerFirst() {
		// u1 and u3 belong to l01 and u2 to l02; searching l01 for "王" finds only 王五.
		member("u1", "l01", "队长", "2016-01-01 08:00:00", 1);
		member("u3", "l01", "队员", "2016-02-01 08:00:00", 0);
		member("u2", "l02", "队员", "2016-02-01 08:00:00", 0);
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
				new Intent().putExtra("type", 3).putExtra("lmid", "l01")).setup().get();
		search(activity, "王");
		assertEquals(Arrays.asList("王五"), rowTexts(activity.listView, R.id.member_name));

		// A newer l01 member named 王小二; pulling down puts it before 王五, 2 rows plus header and
		// footer.
		user("v1", "王小二");
		member("v1", "l01", "队员", "2016-03-01 08:00:00", 0);
		pullDown(activity.listView);
		waitForCount(activity.listView.getAdapter(), 4);
		assertEquals(Arrays.asList("王小二", "王五"), rowTexts(activity.listView, R.id.member_name));
		clickRow(activity.listView, 0);
		Intent card = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("v1", card.getStringExtra("userid"));
	}

	/**
	 * Adds a users record with the given fid and xm and an empty tx; in these tests the member
	 * names on screen come from these records.
	 */
	void user(String fid, String xm) {
		JsonObject record = new JsonObject();
		record.addProperty("fid", fid);
		record.addProperty("xm", xm);
		record.addProperty("tx", "");
		server.store().add("users", record);
	}

	/** 输入关键字点搜索，等结果 */
	static void search(SearchActivity activity, String keyword) {
		type(activity, R.id.search_input, keyword);
		click(activity, R.id.search_btn);
		// A count of 2 means only header and footer; the loop stops once rows arrive or the empty
		// view shows, and it asserts nothing itself.
		for (int i = 0; i < 50 && activity.listView.getAdapter().getCount() == 2
				&& activity.findViewById(R.id.empty).getVisibility() != View.VISIBLE; i++) {
			step();
		}
	}

	/** 等列表（含头尾两行）有 count 行 */
	static void waitForCount(Adapter adapter, int count) {
		// Polls until the count matches exactly, then asserts, so a list that loads too many rows
		// or none fails here.
		for (int i = 0; i < 50 && adapter.getCount() != count; i++) {
			step();
		}
		assertEquals(count, adapter.getCount());
	}
}
