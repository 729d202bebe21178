/*
 * Exercises MainActivity's home page and news tab: the banner pager, the eight entry cards and the
 * news list, each ending at the screen a tap starts. A request fills the banner adapter from the
 * server store, so tests poll with step() until the adapter's news list reaches the expected size.
 * bannerFollowsReloadedNews changes the store and sends the same request again through
 * homeFragment, then checks that the pager follows. bannerTitle reads the caption that sits in a
 * sibling view of the pager.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.NewsListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.loopview.LoopViewPageAdapter;
import com.elvavel.ntzf.loopview.LoopViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 首页（新闻轮播、八个入口）和新闻标签页：在 MainActivity 里按用户的操作走一遍。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsScreensTest extends AccountSteps {

	/** 首页轮播显示首页展示的新闻；点轮播图打开该新闻的详情，详情页显示标题和正文 */
	@Test
	public void bannerShowsNewsAndTapOpensDetail() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		LoopViewPager pager = (LoopViewPager) activity.findViewById(R.id.home_loop_view_pager);
		LoopViewPageAdapter adapter = (LoopViewPageAdapter) pager.getAdapter();
		// The adapter's news list is empty until the first home request returns.
		for (int i = 0; i < 50 && adapter.getNews().isEmpty(); i++) {
			step();
		}

		assertEquals(3, adapter.getNews().size());
		assertEquals("全市政法工作会议召开", bannerTitle(pager));
		// Banner pages are tagged with their news fid, so the tag xw1 finds the page of the first
		// item.
		View page = pager.findViewWithTag("xw1");
		assertNotNull(page);
		page.performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
		// The detail screen receives the news item through its fid extra.
		assertEquals("xw1", started.getStringExtra("fid"));

		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.txt_news_author);
		// The title view stays empty until the detail request returns; it is then filled with the
		// news title.
		for (int i = 0; i < 50 && title.getText().length() == 0; i++) {
			step();
		}
		assertEquals("全市政法工作会议召开", title.getText().toString());
		assertEquals("2016-05-20", ((TextView) detail.findViewById(R.id.txt_news_date)).getText().toString());
		assertEquals("新闻详情", detail.getTitleView().getText().toString());
	}

	/**
	 * 首页轮播再次拿到新闻（首页的同一请求）：旧图页离开轮播；两条新闻、划到第 2 页时留着的三页各用一张图；
	 * 停在第 2 页时只剩一条新闻，轮播回到这一条
	 */
	@Test
	public void bannerFollowsReloadedNews() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		LoopViewPager pager = (LoopViewPager) activity.findViewById(R.id.home_loop_view_pager);
		LoopViewPageAdapter adapter = (LoopViewPageAdapter) pager.getAdapter();
		for (int i = 0; i < 50 && adapter.getNews().isEmpty(); i++) {
			step();
		}

		// Setting syzs to "0" on xw3 drops it from the home banner's request, so the reload leaves
		// 2 items.
		server.store().find("tgfb", "fid", "xw3").addProperty("syzs", "0");
		reloadBanner(activity, adapter, 2);
		// With two items, moving to item 1 keeps three pages attached, each with its own image.
		pager.setCurrentItem(1);
		assertEquals(3, pager.getChildCount());

		// Dropping xw2 too leaves one item while the pager sits on item 1, so the pager must fall
		// back to item 0 and keep a single page.
		server.store().find("tgfb", "fid", "xw2").addProperty("syzs", "0");
		reloadBanner(activity, adapter, 1);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(1, pager.getChildCount());
		assertEquals("全市政法工作会议召开", bannerTitle(pager));
	}

	/**
	 * Sends the home banner request again through homeFragment.request and polls up to 50 steps
	 * until the adapter holds count items; it never asserts, so the caller checks the outcome.
	 */
	private static void reloadBanner(MainActivity activity, LoopViewPageAdapter adapter, int count) {
		activity.homeFragment.request(ServerConfig.tgfbSyzsUrl, null, NewsListResponse.class);
		for (int i = 0; i < 50 && adapter.getNews().size() != count; i++) {
			step();
		}
	}

	/** 首页八个入口各打开自己的界面 */
	@Test
	public void eachCardOpensItsScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		// One step lets the start-up loading settle before the cards are clicked.
		step();
		int[] cards = { R.id.home_about, R.id.home_help, R.id.home_evaluate, R.id.home_feedback,
				R.id.home_proof, R.id.home_news, R.id.home_regulation, R.id.home_inquire };
		Class<?>[] screens = { MapActivity.class, QueryActivity.class, VoteActivity.class,
				ComprehensiveGovernActivity.class, PoliticalLegalBuildActivity.class, NewsCenterActivity.class,
				RuleLawListActivity.class, QuestionnaireActivity.class };
		// cards and screens are parallel arrays: the card at index i must start the screen at
		// index i.
		for (int i = 0; i < cards.length; i++) {
			Intent started = clickAndGetStarted(activity, cards[i]);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	/** 新闻标签页：首次加载列出新闻（新的在前）；点一行打开该新闻的详情 */
	@Test
	public void newsTabListsNews() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		activity.findViewById(R.id.newsTab).performClick();
		// The news fragment's list only exists after the tab click has been processed, so one step
		// runs before it is looked up.
		step();
		ListView list = (ListView) activity.findViewById(R.id.fragment_news_list);
		assertNotNull(list);
		for (int i = 0; i < 50 && rowTexts(list, R.id.news_title).isEmpty(); i++) {
			step();
		}

		List<String> titles = rowTexts(list, R.id.news_title);
		assertEquals(5, titles.size());
		assertEquals("全市政法工作会议召开", titles.get(0));
		assertEquals("海门市推进平安村居建设", titles.get(4));
		assertEquals("2016-05-20", rowTexts(list, R.id.news_date).get(0));
		// The loading view must be hidden once rows are shown.
		assertEquals(View.GONE, activity.findViewById(R.id.fragment_user_loading).getVisibility());

		// 第一行在头部（下拉刷新）之后
		list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("xw1", started.getStringExtra("fid"));
	}

	/** 轮播下方的标题：LoopViewPager 加在父布局里的标题栏中的 TextView */
	static String bannerTitle(LoopViewPager pager) {
		// Scans the pager's siblings for the first ViewGroup whose first child is a TextView and
		// returns that text; with no such sibling it returns null, so the assertEquals fails.
		ViewGroup parent = (ViewGroup) pager.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child != pager && child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof TextView) {
				return ((TextView) ((ViewGroup) child).getChildAt(0)).getText().toString();
			}
		}
		return null;
	}
}
