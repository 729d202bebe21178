/*
 * Covers the web voting pages and the score and statistics screens reached from personal info.
 * Robolectric's WebView runs no page scripts, so the test fetches the served page with read(),
 * which sends the session cookie the app stored, and then plays the page's part by calling the
 * fable JavaScript interface and the WebViewClient's URL override itself. signUp stores sign-up
 * and check-in records so the statistics screen has known counts. Server data is stored before
 * login so each screen's first request sees it.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.server.StubServer;
import com.elvavel.ntzf.view.FableJSInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 投票评选网页（服务端替身给出的页面、JS 对象、详情链接、分享、返回）；个人信息里的积分明细和统计分析。
 */
@RunWith(RobolectricTestRunner.class)
public class VoteScoreStatisticsTest extends AccountSteps {

	/**
	 * 首页“投票评选”（已登录）：带会话 cookie 打开服务端的评选列表页；列表页交来活动内容作分享文字，
	 * 详情链接打开详情页，两个界面的返回都关闭
	 */
	@Test
	public void votePagesShareAndClose() throws Exception {
		JsonObject item = new JsonObject();
		item.addProperty("fid", "p1");
		item.addProperty("name", "最美人民调解员评选");
		item.addProperty("hdnr", "评选全市最美人民调解员，欢迎投票");
		server.store().add("pxfx", item);
		login("zhangsan", "123456");
		VoteActivity vote = Robolectric.buildActivity(VoteActivity.class, new Intent()
				.putExtra("url", "file:///android_asset/paws/pawspxList_App.html")).setup().get();
		WebView webView = (WebView) vote.findViewById(R.id.webview);
		String pageUrl = shadowOf(webView).getLastLoadedUrl();
		// The asset URL passed in is not loaded as given: the screen loads the matching page under
		// ServerConfig.apiBaseUrl instead.
		assertEquals(ServerConfig.apiBaseUrl + "/business/pawstp/pxfx/pawspxList_App.html", pageUrl);
		// The cookie held for the API base must equal the login session id, so requests from the
		// page carry the session.
		assertEquals(MyApplication.getInstance().getSessionId(),
				CookieManager.getInstance().getCookie(ServerConfig.apiBaseUrl));
		assertEquals("投票评选", vote.getTitleView().getText().toString());

		// 这里的 WebView 不运行网页，测试照网页做：读页面，调用 fable.setHdnr，点详情链接
		String page = read(pageUrl);
		assertTrue(page.contains("<title>投票评选</title>"));
		// The pattern takes the first quoted argument to fable.setHdnr; Gson then reads it as a
		// JSON string literal, turning escapes into the text the script would pass.
		Matcher script = Pattern.compile("fable\\.setHdnr\\((\"[^\"]*\")\\)").matcher(page);
		assertTrue(script.find());
		((FableJSInterface) shadowOf(webView).getJavascriptInterface("fable"))
				.setHdnr(new Gson().fromJson(script.group(1), String.class));
		Matcher link = Pattern.compile("href=\"([^\"]*pawspxDetail_App\\.html[^\"]*)\"").matcher(page);
		assertTrue(link.find());
		// The href may be relative; resolving it against the page URL gives the absolute address
		// the WebView would request.
		String detailUrl = new URL(new URL(pageUrl), link.group(1)).toString();
		// A true return means the app handles the link itself by starting VoteDetailActivity with
		// that URL instead of loading it in place.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, detailUrl));
		Intent detailIntent = shadowOf(vote).getNextStartedActivity();
		assertEquals(VoteDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		assertEquals(detailUrl, detailIntent.getStringExtra("url"));
		assertTrue(read(detailUrl).contains("<title>最美人民调解员评选</title>"));

		vote.findViewById(R.id.title_right_layout).performClick();
		// The share click starts a chooser whose send Intent sits under EXTRA_INTENT; its text
		// must begin with the content passed to setHdnr followed by a newline.
		Intent send = shadowOf(vote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("评选全市最美人民调解员，欢迎投票\n"));
		click(vote, R.id.back_button);
		assertTrue(vote.isFinishing());

		VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, detailIntent).setup().get();
		assertEquals(detailUrl, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
		click(detail, R.id.back_button);
		assertTrue(detail.isFinishing());
	}

	/** 个人信息“积分明细”：两个时段的记录和总分，点一行打开服务项目详情；“统计分析”：本人的报名、到岗、未到岗 */
	@Test
	public void scoreDetailAndStatisticsFromPersonalInfo() throws Exception {
		// User u1 signs up for three projects and checks in at two, while u3's check-in must not
		// count, so statistics expect 3, 2 and 1.
		signUp("x1", "u1", true);
		signUp("x2", "u1", true);
		signUp("x3", "u1", false);
		signUp("x3", "u3", true);
		login("zhangsan", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent().putExtra("userType", 1)).setup().get();

		ScoreDetailActivity score = Robolectric.buildActivity(ScoreDetailActivity.class,
				clickAndGetStarted(info, R.id.score_detail_layout)).setup().get();
		assertEquals("积分明细", score.getTitleView().getText().toString());
		ListView list = (ListView) score.findViewById(R.id.detail_list);
		// The first period lists 6 records totalling 21; service_two switches to the second period
		// with 13 records totalling 91.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("21", text(score, R.id.first_sum));
		click(score, R.id.service_two);
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("91", text(score, R.id.second_sum));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = shadowOf(score).getNextStartedActivity();
		assertEquals(ServiceProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		// 积分记录是本地生成的，不带项目编号 "xmid"：详情页照样向服务端查，显示它的回复
		ServiceProjectDetailActivity project = Robolectric.buildActivity(ServiceProjectDetailActivity.class,
				detail).setup().get();
		assertEquals("项目详情", project.getTitleView().getText().toString());
		assertEquals("项目不存在", waitForToast("项目不存在"));
		click(score, R.id.btn_back);
		assertTrue(score.isFinishing());

		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class,
				clickAndGetStarted(info, R.id.statistical_analysis_layout)).setup().get();
		for (int i = 0; i < 50 && text(stats, R.id.first_stat).isEmpty(); i++) {
			step();
		}
		assertEquals("统计分析", stats.getTitleView().getText().toString());
		assertEquals("3", text(stats, R.id.first_stat));
		assertEquals("2", text(stats, R.id.second_stat));
		assertEquals("1", text(stats, R.id.third_stat));

		server.stop();
		// A fresh statistics screen with the server stopped must show the not-reachable toast.
		Robolectric.buildActivity(StatisticsActivity.class).setup();
		String down = string(R.string.not_request_remote_service);
		assertEquals(down, waitForToast(down));
		// A new stub is started and kept in server so the shared field again refers to a running
		// server after this test.
		server = StubServer.start();
	}

	/** 用户报名项目；checkedIn 时也扫码签到过 */
	void signUp(String xmid, String userid, boolean checkedIn) {
		JsonObject record = new JsonObject();
		record.addProperty("xmid", xmid);
		record.addProperty("userid", userid);
		if (checkedIn) {
			// deepCopy gives the check-in store its own object, so a later change to one stored
			// entry does not alter the other.
			server.store().add("xmdk", record.deepCopy());
		}
		server.store().add("xm_signups", record);
	}

	/** 像 WebView 那样带会话 cookie 取网页 */
	static String read(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// The cookie CookieManager holds for this URL is sent, matching what a WebView request
		// would carry.
		connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
		InputStream in = connection.getInputStream();
		// The \A delimiter makes next() return the whole stream as one token; an empty body would
		// make it throw instead.
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return page;
	}
}
