package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 问卷、答题、我的问卷、开奖、查询、投票界面：按应用打开它们的方式打开，看首次加载的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireScreensTest extends AccountSteps {

	/** 首页“问卷调查”：第一个标签列出进行中的问卷 */
	@Test
	public void questionnaireListShowsOngoingQuestionnaires() {
		QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class,
				new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.refresh_listview);
		waitFor(list, View.VISIBLE);

		assertEquals("问卷调查", activity.getTitleView().getText().toString());
		List<String> names = rowTexts(list, R.id.name);
		assertEquals(2, names.size());
		assertEquals("社区矛盾纠纷调解满意度调查", names.get(0));
		assertEquals("法治宣传进社区活动问卷", names.get(1));
	}

	/** 问卷列表点开一份问卷：显示问卷头部和每道题 */
	@Test
	public void inquireShowsQuestionnaireAndQuestions() {
		InquireActivity activity = Robolectric.buildActivity(InquireActivity.class,
				new Intent().putExtra("fid", "w1")).setup().get();
		waitFor(activity.findViewById(R.id.inquire_progress), View.VISIBLE);

		assertEquals("社区矛盾纠纷调解满意度调查", text(activity, R.id.inquire_name));
		assertEquals("2016-06-20", text(activity, R.id.inquire_create_time));
		assertEquals("进行中", text(activity, R.id.inquire_status));
		ViewGroup problems = (ViewGroup) activity.findViewById(R.id.inquire_problems);
		assertEquals(3, problems.getChildCount());
		TextView first = (TextView) problems.getChildAt(0).findViewById(R.id.item_inquire_name);
		assertEquals("1、（单选）您是否接受过社区人民调解？*", first.getText().toString());
	}

	/** 我的页面“我的问卷”（已登录）：列出用户答过的问卷 */
	@Test
	public void myQuestionnairesListsAnsweredOnes() {
		login("zhangsan", "123456");
		MyQuestionnaireActivity activity = Robolectric.buildActivity(MyQuestionnaireActivity.class,
				new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(list, View.VISIBLE);

		assertEquals("我的问卷", activity.getTitleView().getText().toString());
		assertEquals(1, rowTexts(list, R.id.name_textView).size());
		assertEquals("平安南通建设群众安全感调查", rowTexts(list, R.id.name_textView).get(0));
	}

	/** 开奖信息一行点开：显示开奖内容和获奖名单 */
	@Test
	public void prizeShowsDrawAndWinners() {
		PrizeActivity activity = Robolectric.buildActivity(PrizeActivity.class,
				new Intent().putExtra("fid", "w3")).setup().get();
		ViewGroup winners = (ViewGroup) activity.findViewById(R.id.layout_recipients);
		for (int i = 0; i < 50 && winners.getChildCount() == 0; i++) {
			step();
		}

		assertEquals("平安南通建设群众安全感调查", text(activity, R.id.tv_title));
		assertEquals("2016-05-31", text(activity, R.id.tv_zjsj));
		assertEquals("话费充值卡50元", text(activity, R.id.tv_prize));
		assertEquals(2, winners.getChildCount());
		assertEquals("张**", ((TextView) winners.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
	}

	/** 首页“便民查询”：标题和四个查询项 */
	@Test
	public void queryShowsEntries() {
		QueryActivity activity = Robolectric.buildActivity(QueryActivity.class,
				new Intent()).setup().get();

		assertEquals("便民查询", text(activity, R.id.tv_meta));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_finish).getVisibility());
		ViewGroup violation = (ViewGroup) activity.findViewById(R.id.layout_select_violation);
		assertEquals("违章查询", ((TextView) ((ViewGroup) violation.getChildAt(0)).getChildAt(1)).getText().toString());
	}

	/** 首页“投票评选”（已登录）：带会话 cookie 打开服务端的评选列表页；页中的详情链接打开详情页 */
	@Test
	public void voteLoadsListPageWithSession() {
		login("zhangsan", "123456");
		VoteActivity activity = Robolectric.buildActivity(VoteActivity.class, new Intent()
				.putExtra("url", "file:///android_asset/paws/pawspxList_App.html")).setup().get();

		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertEquals(ServerConfig.apiBaseUrl + "/business/pawstp/pxfx/pawspxList_App.html",
				shadowOf(webView).getLastLoadedUrl());
		assertEquals(MyApplication.getInstance().getSessionId(),
				CookieManager.getInstance().getCookie(ServerConfig.apiBaseUrl));
		assertEquals("投票评选", activity.getTitleView().getText().toString());

		String detailUrl = ServerConfig.apiBaseUrl + "/business/pawstp/pxfx/pawspxDetail_App.html?fid=p1";
		VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
				new Intent().putExtra("url", detailUrl)).setup().get();
		assertEquals(detailUrl, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
