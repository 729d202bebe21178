/*
 * Walks the league analysis charts, my service hours, star leagues, star volunteers and my focus
 * screens from their entry points. Records are added to the server store with record,
 * serviceRecord and focusRecord. Screens behind the mine page need a login first, and clickMineRow
 * sets the stored version record to MyApplication.version before opening the page. Lists page by
 * 20: "more" appends older records and a pull-down puts newer ones first, and tests poll with
 * step() up to 50 times for the size to change. Error states come from stopping the server;
 * restartServer with the seed file ends them.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Scanner;

/**
 * 联盟统计分析、我的服务、星级联盟和先进志愿者、我的关注（志愿者风采）：从各自的入口打开，按用户的操作走一遍。
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueVolunteerScreensTest extends AccountSteps {

	/** 综治工作“联盟分析”：第一个页签加载联盟分布图；点第四个页签标红并加载服务时长分布图，图表按服务记录统计 */
	@Test
	public void leagueAnalysisTabsLoadTheirCharts() throws Exception {
		// Two xmfwsj records under the same hdmc, at 2.5 and 1.5; the chart page sums them to 4.
		server.store().add("xmfwsj", record("{userid:'u1',hdmc:'法律咨询',fwsc:'2.5'}"));
		server.store().add("xmfwsj", record("{userid:'u2',hdmc:'法律咨询',fwsc:'1.5'}"));
		login("zhangsan", "123456");
		ComprehensiveGovernActivity hub = Robolectric.buildActivity(ComprehensiveGovernActivity.class,
				new Intent()).setup().get();
		assertEquals("综治工作", hub.getTitleView().getText().toString());
		Intent started = clickAndGetStarted(hub, R.id.leagueLayout);
		assertEquals(LeagueAnalysisActivity.class.getName(), started.getComponent().getClassName());

		LeagueAnalysisActivity activity = Robolectric.buildActivity(LeagueAnalysisActivity.class, started)
				.setup().get();
		assertEquals("联盟统计分析", activity.getTitleView().getText().toString());
		// Chart pages are HTML under apiBaseUrl, and each tab loads its own page into the web
		// view.
		String charts = ServerConfig.apiBaseUrl + "/business/palmtj/html/";
		assertEquals(charts + "lmfbChart_app.html", shadowOf(activity.webView).getLastLoadedUrl());
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
		// The fourth tab loads the fwscfb chart, turns its label red (234, 49, 67) and turns the
		// first tab's label grey.
		tabs.getChildAt(3).performClick();
		assertEquals(charts + "fwscfbChart_app.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(Color.rgb(234, 49, 67), tabText(tabs, 3).getCurrentTextColor());
		assertEquals(Color.rgb(141, 141, 141), tabText(tabs, 0).getCurrentTextColor());

		// The web chrome client shows the progress bar below 100 and hides it at 100.
		shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
		shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
		assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

		// The chart page is fetched straight from the server to check the summed table row.
		InputStream page = new URL(charts + "fwscfbChart_app.html").openStream();
		// The \A delimiter makes next() return the whole stream as one token.
		String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
		page.close();
		assertTrue(html, html.contains("<tr><td>法律咨询</td><td>4</td></tr>"));
	}

	/**
	 * 我的页面“我的服务”（已登录）：总时长是本人记录之和；项目新的在前，每页 20 条，查看更多接着加载，
	 * 下拉刷新把新项目放在最前；点一行打开存着的那个项目的详情（名称、报名开始时间）
	 */
	@Test
	public void serviceTimeShowsTotalAndPagedProjects() {
		// u1 gets 25 records on 1 to 25 May: 12 even days at 2 hours and 13 odd days at 1.5 give
		// 24 + 19.5 = 43.5, and u2's 100 hours must not count.
		for (int i = 1; i <= 25; i++) {
			server.store().add("xmfwsj", serviceRecord("u1", i, i % 2 == 0 ? "2" : "1.5"));
		}
		server.store().add("xmfwsj", serviceRecord("u2", 30, "100"));
		// The detail screen loads this xm record, with xmid xm26, when row xm26 is opened later.
		server.store().add("xm", record("{xmid:'xm26',xmmc:'项目26',bmkssj:'2016-05-20 08:00:00',"
				+ "createdtm:'2016-05-19 08:00:00',xmzt:1,lmid:'l01'}"));
		login("zhangsan", "123456");
		Intent started = clickMineRow(R.id.mine_service);
		assertEquals(ServiceTimeActivity.class.getName(), started.getComponent().getClassName());

		ServiceTimeActivity activity = Robolectric.buildActivity(ServiceTimeActivity.class, started).setup().get();
		for (int i = 0; i < 50 && activity.items.isEmpty(); i++) {
			step();
		}
		assertEquals("服务时长", activity.getTitleView().getText().toString());
		assertEquals("43.5", text(activity, R.id.total));
		assertEquals(20, activity.items.size());
		assertEquals(Arrays.asList("项目25", "项目24"), rowTexts(activity.listView, R.id.project_name).subList(0, 2));
		// fdj '3' shows as 3星, and day 25 is odd, so the first row shows 1.5小时.
		assertEquals("3星", rowTexts(activity.listView, R.id.project_star).get(0));
		assertEquals("1.5小时", rowTexts(activity.listView, R.id.project_duration).get(0));

		clickMore(activity.listView);
		for (int i = 0; i < 50 && activity.items.size() == 20; i++) {
			step();
		}
		assertEquals(25, activity.items.size());
		assertEquals("项目1", activity.items.get(24).getHdmc());

		// A day-26 record for u1 is added after loading, so the pull-down must put it at index 0.
		server.store().add("xmfwsj", serviceRecord("u1", 26, "2"));
		pullDown(activity.listView);
		for (int i = 0; i < 50 && activity.items.size() == 25; i++) {
			step();
		}
		assertEquals("项目26", activity.items.get(0).getHdmc());

		// Position 1 is the first data row after the header, now 项目26.
		activity.listView.performItemClick(null, 1, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		ServiceProjectDetailActivity project = Robolectric.buildActivity(ServiceProjectDetailActivity.class, detail)
				.setup().get();
		for (int i = 0; i < 50 && text(project, R.id.project_name).isEmpty(); i++) {
			step();
		}
		assertEquals("项目26", text(project, R.id.project_name));
		// The start time shown comes from the xm record's bmkssj, not from the service record.
		assertEquals("2016-05-20 08:00:00", text(project, R.id.project_start));
	}

	/** 未登录：“我的服务”“我的关注”先提示登录；直接打开我的服务提示加载失败 */
	@Test
	public void loggedOutServiceAsksForLogin() {
		MainActivity main = openMinePage();
		for (int row : new int[] { R.id.mine_service, R.id.my_guanzhu }) {
			// Resetting ShadowDialog before each click makes getLatestDialog return the dialog of
			// this row.
			ShadowDialog.reset();
			main.findViewById(row).performClick();
			assertEquals(string(R.string.dialog_confirm_login_content),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
		}

		// Opened without a login, the service screen's request fails and it shows the 加载失败 toast.
		Robolectric.buildActivity(ServiceTimeActivity.class, new Intent()).setup();
		assertEquals("加载失败", waitForToast("加载失败"));
	}

	/**
	 * 首页“星级联盟”：第一个页签列出县区市的十个服务总站，第三个页签列出工作站；右上角打开星级介绍
	 * （“加入联盟”见 LeagueSearchScreensTest）。首页“先进志愿者”：20 名，前三名有各自的名次图标
	 */
	@Test
	public void starLeaguesAndStarVolunteers() {
		StarLeagueActivity leagues = openCard(R.id.home_star_league, StarLeagueActivity.class);
		ListView list = (ListView) leagues.findViewById(R.id.lv_league);
		ViewGroup tabs = (ViewGroup) leagues.findViewById(R.id.tabs);
		assertEquals("星级联盟", leagues.getTitleView().getText().toString());
		// The first tab starts selected, and the list holds ten stations with no wait for a load.
		assertTrue(tabs.getChildAt(0).isSelected());
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("县区市志愿者服务总站10", rowTexts(list, R.id.item_league_name).get(0));
		assertEquals("已加入", rowTexts(list, R.id.text_join).get(0));
		// Position 5 is built through the adapter's getView instead of being read from the list's
		// children.
		View fifth = leagues.adapter.getView(5, null, list);
		assertEquals("成员 265 人", ((TextView) fifth.findViewById(R.id.item_league_menber_statics)).getText());
		assertEquals("项目 66 个", ((TextView) fifth.findViewById(R.id.item_league_project_statics)).getText());

		// Selecting the third tab deselects the first and refills the same list with work
		// stations.
		tabs.getChildAt(2).performClick();
		assertTrue(tabs.getChildAt(2).isSelected() && !tabs.getChildAt(0).isSelected());
		assertEquals("工作站志愿者服务总站10", rowTexts(list, R.id.item_league_name).get(0));

		Intent intro = clickAndGetStarted(leagues, R.id.rightButtonFrame);
		assertEquals(StarLevelIntroActivity.class.getName(), intro.getComponent().getClassName());
		StarLevelIntroActivity introActivity = Robolectric.buildActivity(StarLevelIntroActivity.class, intro)
				.setup().get();
		assertEquals("星级介绍", introActivity.getTitleView().getText().toString());
		// leftButtonFrame is the back control on both the intro and the star league screen, and it
		// finishes the activity.
		click(introActivity, R.id.leftButtonFrame);
		assertTrue(introActivity.isFinishing());

		click(leagues, R.id.leftButtonFrame);
		assertTrue(leagues.isFinishing());

		StarVolunteerActivity volunteers = openCard(R.id.home_star_volunteer, StarVolunteerActivity.class);
		ListView members = (ListView) volunteers.findViewById(R.id.member_list);
		assertEquals("先进志愿者", volunteers.getTitleView().getText().toString());
		assertEquals(20, members.getAdapter().getCount());
		// The first four ranks are checked: positions 0 to 2 have their own badge drawables and
		// position 3 has the plain rank drawable.
		assertEquals(Arrays.asList("1", "2", "3", "4"), rowTexts(members, R.id.rank).subList(0, 4));
		assertEquals(Arrays.asList("小李", "小张", "小李", "小王"), rowTexts(members, R.id.user_name).subList(0, 4));
		int[] badges = { R.drawable.rank_first, R.drawable.rank_second, R.drawable.rank_third, R.drawable.rank };
		for (int i = 0; i < badges.length; i++) {
			View rank = members.getChildAt(i).findViewById(R.id.rank);
			// getCreatedFromResId gives the drawable resource the rank background was built from.
			assertEquals(badges[i], shadowOf(rank.getBackground()).getCreatedFromResId());
		}
		click(volunteers, R.id.btn_back);
		assertTrue(volunteers.isFinishing());
	}

	/**
	 * 我的页面“我的关注”（已登录）：风采新的在前，每页 20 条，查看更多接着加载，下拉刷新把新的放在最前；
	 * 点一行打开详情，显示标题、所属联盟、日期和正文
	 */
	@Test
	public void volunteerFocusListsPagesAndOpensDetail() throws Exception {
		// 25 focus records reported on 1 to 25 May; newest first, so 风采25 leads and 风采1 ends at
		// index 24 after "more".
		for (int i = 1; i <= 25; i++) {
			server.store().add("zyfc", focusRecord(i));
		}
		login("zhangsan", "123456");
		Intent started = clickMineRow(R.id.my_guanzhu);
		assertEquals(VolunteerFocusActivity.class.getName(), started.getComponent().getClassName());

		VolunteerFocusActivity activity = Robolectric.buildActivity(VolunteerFocusActivity.class, started)
				.setup().get();
		for (int i = 0; i < 50 && activity.focusList.isEmpty(); i++) {
			step();
		}
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		assertEquals("我的关注", activity.getTitleView().getText().toString());
		assertEquals(20, activity.focusList.size());
		assertEquals(Arrays.asList("风采25", "风采24"), rowTexts(list, R.id.volunteer_focus_list_item_name).subList(0, 2));
		assertEquals("2016-05-25", rowTexts(list, R.id.volunteer_focus_list_item_date).get(0));

		clickMore(list);
		for (int i = 0; i < 50 && activity.focusList.size() == 20; i++) {
			step();
		}
		assertEquals(25, activity.focusList.size());
		assertEquals("风采1", activity.focusList.get(24).getName());

		// A newer record for day 26, which the pull-down must put at index 0.
		server.store().add("zyfc", focusRecord(26));
		pullDown(list);
		for (int i = 0; i < 50 && activity.focusList.size() == 25; i++) {
			step();
		}
		assertEquals("风采26", activity.focusList.get(0).getName());

		// Rows are laid out again, so position 1, the first after the header, shows 风采26 when
		// clicked.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(VolunteerFocusDetailActivity.class.getName(), detail.getComponent().getClassName());
		VolunteerFocusDetailActivity detailActivity = Robolectric.buildActivity(VolunteerFocusDetailActivity.class,
				detail).setup().get();
		for (int i = 0; i < 50 && detailActivity.contentText.getText().length() == 0; i++) {
			step();
		}
		assertEquals("志愿风采", detailActivity.getTitleView().getText().toString());
		// The detail puts the name in content_text, the league in time_text and the date in
		// status_text, and loads fwbnr as HTML into the web view.
		assertEquals("风采26", text(detailActivity, R.id.content_text));
		assertEquals("崇川区平安志愿者联盟", text(detailActivity, R.id.time_text));
		assertEquals("2016-05-26", text(detailActivity, R.id.status_text));
		WebView webView = (WebView) detailActivity.findViewById(R.id.webview);
		assertEquals("<p>正文26</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
	}

	/** 我的关注：没有风采显示暂无内容；请求失败显示加载失败，点“重试”重新加载出列表 */
	@Test
	public void volunteerFocusEmptyAndErrorStates() throws Exception {
		// Nothing is added to zyfc here, so the empty view shows.
		VolunteerFocusActivity empty = Robolectric.buildActivity(VolunteerFocusActivity.class, new Intent())
				.setup().get();
		waitFor(empty.findViewById(R.id.volunteer_focus_list_empty), View.VISIBLE);

		// With the server stopped the request fails, which shows the error view and the
		// get_info_fail toast.
		server.stop();
		VolunteerFocusActivity failed = Robolectric.buildActivity(VolunteerFocusActivity.class, new Intent())
				.setup().get();
		waitFor(failed.findViewById(R.id.volunteer_focus_list_error), View.VISIBLE);
		assertEquals(string(R.string.get_info_fail), ShadowToast.getTextOfLatestToast());

		// The server restarts from the seed file and gets one record before retry reloads; the
		// placeholder then hides and the list shows.
		restartServer(StubServer.readSeedFile());
		server.store().add("zyfc", focusRecord(1));
		click(failed, R.id.retry_btn);
		waitFor(failed.findViewById(R.id.placeholder), View.GONE);
		assertEquals(View.VISIBLE, failed.findViewById(R.id.list_view).getVisibility());
		assertEquals("风采1", failed.focusList.get(0).getName());
	}

	/** 主界面“我的”页点 id 的行，返回打开的界面（服务端版本设为当前版本，不去下载新版本） */
	Intent clickMineRow(int id) {
		// find picks the version record whose softwarename is ntzf.
		server.store().find("version", "softwarename", "ntzf").addProperty("versionnumber", MyApplication.version);
		return clickAndGetStarted(openMinePage(), id);
	}

	/**
	 * Each tab's label is the first child of the tab's first child.
	 */
	static TextView tabText(ViewGroup tabs, int index) {
		return (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(index)).getChildAt(0)).getChildAt(0);
	}

	/**
	 * Gson's JsonParser.parseString parses leniently, so the records can use single quotes and
	 * bare keys.
	 */
	static JsonObject record(String json) {
		return JsonParser.parseString(json).getAsJsonObject();
	}

	/** 用户 userid 在 5 月 day 日的服务记录（项目 xm{day}） */
	static JsonObject serviceRecord(String userid, int day, String fwsc) {
		// hdid is xm followed by the day, so day 26 links to the xm record with xmid xm26; hdkssj
		// and createdtm fall on that May day.
		return record(String.format("{userid:'%s',hdid:'xm%d',hdmc:'项目%d',fdj:'3',fwsc:'%s',"
				+ "hdkssj:'2016-05-%02d 09:00:00',createdtm:'2016-05-%02d 08:00:00'}", userid, day, day, fwsc, day, day));
	}

	/** 5 月 day 日上报的风采 */
	static JsonObject focusRecord(int day) throws Exception {
		// sbrq is noon on that May day in the default time zone, in milliseconds; the list is
		// expected to show it as 2016-05 and the day.
		long sbrq = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(String.format("2016-05-%02d 12:00", day)).getTime();
		return record(String.format("{fid:'zy%d',name:'风采%d',sslm:'崇川区平安志愿者联盟',sbrq:%d,fileUrl:'',"
				+ "fwbnr:'<p>正文%d</p>'}", day, day, sbrq, day));
	}
}
