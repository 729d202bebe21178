/*
 * Covers the news centre, the legal-construction list and sharing from the news detail, with each
 * list screen opened from a home card through openCard. Each top-level category is a NewsFragment
 * found by its fragment tag. The helpers category, page and newsList each call step() up to 50
 * times, waiting in that order for the sub-category fragments, the current page's view, and then
 * the list rows, since each needs the one before. Tests edit server.store() records before or
 * during a test to shape what the screens load.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻中心（首页“新闻中心”）、新闻详情的分享、法治建设（首页“法治建设”）。
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterScreensTest extends AccountSteps {

	/** 新闻中心：政法动态的小类和最新新闻；通知公告的新闻；政务动态暂无新闻；返回关闭 */
	@Test
	public void newsCentreListsCategories() {
		NewsCenterActivity activity = openCard(R.id.home_news, NewsCenterActivity.class);
		assertEquals("新闻中心", text(activity, R.id.txt_center_title));
		// Fragment tags and tab ids are numbered differently: news_tab1 shows fragment2, news_tab2
		// fragment3, news_tab4 fragment5 and news_tab5 fragment6.
		NewsFragment politics = category(activity, "fragment1");
		assertEquals(Arrays.asList("政法要闻", "基层动态"), tabTitles(politics));
		assertEquals(Arrays.asList("全市政法工作会议召开"), rowTexts(newsList(politics), R.id.news_title));

		click(activity, R.id.news_tab2);
		NewsFragment notices = category(activity, "fragment3");
		assertEquals(Arrays.asList("通知公告"), tabTitles(notices));
		assertEquals(Arrays.asList("关于端午节期间值班安排的通知"), rowTexts(newsList(notices), R.id.news_title));

		click(activity, R.id.news_tab1);
		NewsFragment affairs = category(activity, "fragment2");
		assertEquals(Arrays.asList("政务动态"), tabTitles(affairs));
		// This category has no news, so its list never gets rows; the test waits for the page's
		// empty view instead of using newsList.
		View empty = page(affairs).findViewById(R.id.news_list_no_data);
		waitFor(empty, View.VISIBLE);
		assertEquals("暂无新闻", ((TextView) empty).getText().toString());

		click(activity, R.id.centre_action_img);
		assertTrue(activity.isFinishing());
	}

	/** 25 条新闻：先列 20 条，查看更多再列 5 条，再点没有更多数据了；下拉把新发布的一条放到最前 */
	@Test
	public void newsListLoadsMoreAndRefreshes() {
		for (int i = 1; i <= 25; i++) {
			// %02d zero-pads the day, for example 5 becomes "05", so the string order of the times
			// matches publishing order and item 25 is the newest.
			addNews("p" + i, "平安建设新闻" + i, String.format("2016-04-%02d 10:00:00", i));
		}
		NewsCenterActivity activity = openCard(R.id.home_news, NewsCenterActivity.class);
		click(activity, R.id.news_tab4);
		ListView list = newsList(category(activity, "fragment5"));
		// The first page holds 20 rows, newest first: items 25 down to 6, leaving items 5 down to
		// 1 for the next page.
		assertEquals(20, rowTexts(list, R.id.news_title).size());
		assertEquals("平安建设新闻25", rowTexts(list, R.id.news_title).get(0));
		TextView hint = (TextView) list.findViewById(R.id.refresh_footer_hint);
		assertEquals("查看更多", hint.getText().toString());

		clickMore(list);
		// Loading more is asynchronous, so the loop steps until all 25 rows are there or 50 steps
		// pass.
		for (int i = 0; i < 50 && rowTexts(list, R.id.news_title).size() < 25; i++) {
			step();
		}
		assertEquals(25, rowTexts(list, R.id.news_title).size());
		// Index 24 is the last row, the oldest item, which confirms the appended page continued in
		// date order.
		assertEquals("平安建设新闻1", rowTexts(list, R.id.news_title).get(24));
		// With all 25 items already listed, another request adds no rows and only changes the
		// footer text.
		clickMore(list);
		for (int i = 0; i < 50 && !"没有更多数据了".equals(hint.getText().toString()); i++) {
			step();
		}
		assertEquals("没有更多数据了", hint.getText().toString());

		// Its time is later than all 25 items, so after the pull-down refresh it must sit at index
		// 0 and raise the count to 26.
		addNews("p26", "平安建设最新消息", "2016-06-01 10:00:00");
		pullDown(list);
		for (int i = 0; i < 50 && rowTexts(list, R.id.news_title).size() < 26; i++) {
			step();
		}
		assertEquals("平安建设最新消息", rowTexts(list, R.id.news_title).get(0));
		assertEquals(26, rowTexts(list, R.id.news_title).size());
	}

	/** 大类没有小类：加载失败；服务端加上小类后点重新加载，小类标签回来 */
	@Test
	public void retryAfterFailedCategoriesShowsTabs() {
		// Removing the sub-category record whose fcode is "6" leaves that category without tabs,
		// so its load fails. The object is kept so the same record can be put back later.
		JsonObject laws = server.store().find("tgfbxl", "fcode", "6");
		server.store().list("tgfbxl").remove(laws);
		NewsCenterActivity activity = openCard(R.id.home_news, NewsCenterActivity.class);
		click(activity, R.id.news_tab5);
		// category() is not used here because it waits for sub-category fragments, which never
		// arrive in the failed state.
		View root = ((NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment6")).getView();
		waitFor(root.findViewById(R.id.error_container), View.VISIBLE);
		assertEquals(View.GONE, root.findViewById(R.id.tabs_container).getVisibility());

		server.store().list("tgfbxl").add(laws);
		// Once the record is back, retry reloads the categories: the tabs become visible and the
		// error container hides.
		root.findViewById(R.id.btn_retry).performClick();
		waitFor(root.findViewById(R.id.tabs_container), View.VISIBLE);
		assertEquals(View.GONE, root.findViewById(R.id.error_container).getVisibility());
		assertEquals(Arrays.asList("政策法规"), tabTitles(category(activity, "fragment6")));
	}

	/** 新闻详情右上角分享：系统分享里是标题、简介和新闻页链接；服务端已没有的新闻不显示分享 */
	@Test
	public void detailSharesNewsAndUnknownNewsHasNoShare() {
		NewsDetailActivity detail = openDetail("xw4");
		assertEquals(View.VISIBLE, detail.getRightView().getVisibility());
		detail.getRightView().performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("关于端午节期间值班安排的通知", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the news summary, a newline, then the news page address built from
		// apiBaseUrl and the fid.
		assertEquals("端午节期间各单位做好值班和安全保卫工作。\n"
				+ ServerConfig.apiBaseUrl + "/business/appXxfx/xwxq.html?fid=xw4", send.getStringExtra(Intent.EXTRA_TEXT));

		NewsDetailActivity missing = openDetail("xw404");
		// For a fid the server does not know, the share button stays hidden and the author field
		// is left empty.
		assertEquals(View.GONE, missing.getRightView().getVisibility());
		assertEquals("", text(missing, R.id.txt_news_author));
	}

	/** 法治建设：调解专版列出它的小类和新闻，政法文明列出全部小类和新闻；返回关闭 */
	@Test
	public void ruleLawListsBothTabs() {
		RuleLawListActivity activity = openCard(R.id.home_regulation, RuleLawListActivity.class);
		NewsFragment mediation = category(activity, "fragment1");
		assertEquals(Arrays.asList("人民调解", "法治宣传"), tabTitles(mediation));
		assertEquals(Arrays.asList("人民调解员培训班开班"), rowTexts(newsList(mediation), R.id.news_title));

		click(activity, R.id.table_right);
		NewsFragment civilization = category(activity, "fragment2");
		// The second tab lists every sub-category across the categories, nine in all, in this
		// order.
		assertEquals(Arrays.asList("政法要闻", "基层动态", "政务动态", "通知公告", "服务指南", "平安建设", "政策法规",
				"人民调解", "法治宣传"), tabTitles(civilization));
		assertEquals(Arrays.asList("全市政法工作会议召开"), rowTexts(newsList(civilization), R.id.news_title));

		click(activity, R.id.btn_back);
		assertTrue(activity.isFinishing());
	}

	void addNews(String fid, String title, String time) {
		// Title and summary both get the title, and publish and creation time get the same time,
		// so the item sorts the same way by either time. Category "51" is the one shown by
		// news_tab4 in fragment5, as the test above depends on.
		JsonObject news = new JsonObject();
		news.addProperty("fid", fid);
		news.addProperty("xwbt", title);
		news.addProperty("xwjj", title);
		news.addProperty("xwnr", "<p>" + title + "</p>");
		news.addProperty("fbsj", time);
		news.addProperty("createdtm", time);
		news.addProperty("xwfl", "51");
		server.store().add("tgfb", news);
	}

	/** 大类 tag 的 NewsFragment，等它的小类到达 */
	static NewsFragment category(FragmentActivity activity, String tag) {
		NewsFragment fragment = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
		// fragments stays empty until the sub-categories arrive. After 50 steps the fragment is
		// returned anyway, and callers' assertions report the failure.
		for (int i = 0; i < 50 && fragment.fragments.isEmpty(); i++) {
			step();
		}
		return fragment;
	}

	static List<String> tabTitles(NewsFragment fragment) {
		// The tab strip's first child holds one TextView per tab, so the titles are read in
		// display order.
		ViewGroup tabs = (ViewGroup) fragment.tabStrip.getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
		}
		return titles;
	}

	/** 当前小类页 */
	static View page(NewsFragment fragment) {
		// The fragment for the pager's current item may not have a view yet, so the loop steps
		// until it does before the view is returned.
		for (int i = 0; i < 50 && fragment.fragments.get(fragment.viewPager.getCurrentItem()).getView() == null; i++) {
			step();
		}
		return fragment.fragments.get(fragment.viewPager.getCurrentItem()).getView();
	}

	/** 当前小类页的新闻列表，等新闻到达 */
	static ListView newsList(NewsFragment fragment) {
		ListView list = (ListView) page(fragment).findViewById(R.id.fragment_news_list);
		// For a category with no news the rows never appear; the list is then returned empty after
		// 50 steps, which is why the empty-list test reads the no-data view instead.
		for (int i = 0; i < 50 && rowTexts(list, R.id.news_title).isEmpty(); i++) {
			step();
		}
		return list;
	}

	/** 按列表的方式打开新闻详情，等加载框关闭 */
	static NewsDetailActivity openDetail(String fid) {
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
				new Intent().putExtra("fid", fid)).setup().get();
		// The latest dialog right after setup is taken as the loading dialog. Stepping until it
		// closes ensures the detail fields and share button reflect the response.
		Dialog loading = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 50 && loading.isShowing(); i++) {
			step();
		}
		return detail;
	}
}
