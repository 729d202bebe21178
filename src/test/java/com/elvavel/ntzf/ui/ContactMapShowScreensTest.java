/*
 * Drives the contacts list, contact search, service map and panorama screens as a user would, and
 * builds each next activity from the Intent the previous screen started. Test records live in the
 * store behind the inherited server field, and tests add records there before they open a screen.
 * Loads finish later, so each test polls with step() up to 50 times until a list fills or a label
 * changes, then asserts. A load that never arrives therefore fails an assertion instead of
 * hanging.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.MapView;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.LocationBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通讯录、通讯录查询、服务地图、全景：按应用打开它们的方式打开，看首次加载的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class ContactMapShowScreensTest extends AccountSteps {

	/** 我的页面“通讯录”（zhangsan）：按岗位分组；展开综治办列出两人，拨号；只有电话的陈晓燕没有短信；查询“王” */
	@Test
	public void contactsListGroupsAndSearchFindsPeople() {
		// zhangsan must be logged in before the mine page can open the contacts list.
		login("zhangsan", "123456");
		MainActivity main = openMinePage();
		Intent started = clickAndGetStarted(main, R.id.mi_area);
		assertEquals(ContactListActivity.class.getName(), started.getComponent().getClassName());
		ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class, started).setup().get();
		// The adapter stays empty until the contact groups arrive; after 50 steps the loop gives
		// up and leaves the failure to the assertions below.
		for (int i = 0; i < 50 && activity.adapter.getCount() == 0; i++) {
			step();
		}

		assertEquals("通讯录", activity.getTitleView().getText().toString());
		ListView groups = (ListView) activity.findViewById(R.id.list_view);
		assertEquals(Arrays.asList("综治办", "司法所", "派出所"), rowTexts(groups, R.id.header_name));

		// Group rows start after any header views, so index getHeaderViewsCount() is the first
		// group, 综治办.
		View group = groups.getChildAt(groups.getHeaderViewsCount());
		group.findViewById(R.id.header).performClick();
		// Running the main looper until idle lets the work posted by the expand click finish
		// before the sublist's visibility and children are read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView members = (ListView) group.findViewById(R.id.sublistview);
		assertEquals(View.VISIBLE, members.getVisibility());
		assertEquals(2, members.getChildCount());
		assertEquals("王建国", ((TextView) members.getChildAt(0).findViewById(R.id.name)).getText().toString());
		assertEquals("南通市委政法委", ((TextView) members.getChildAt(0).findViewById(R.id.unit)).getText().toString());
		assertEquals("0513-85090002", ((TextView) members.getChildAt(1).findViewById(R.id.number)).getText().toString());
		assertEquals(View.VISIBLE, members.getChildAt(0).findViewById(R.id.sms).getVisibility());
		// The second member, who has only a phone number, keeps the sms view INVISIBLE rather than
		// GONE, so the row layout does not shift.
		assertEquals(View.INVISIBLE, members.getChildAt(1).findViewById(R.id.sms).getVisibility());

		members.getChildAt(0).findViewById(R.id.dial).performClick();
		// getNextStartedActivity removes the intent it returns, so the sms check below reads the
		// sms intent and not this dial one.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13805130001", dial.getDataString());
		members.getChildAt(0).findViewById(R.id.sms).performClick();
		assertEquals("smsto:13805130001", shadowOf(activity).getNextStartedActivity().getDataString());

		Intent search = clickAndGetStarted(activity, R.id.actionbar_search);
		assertEquals(ContactSearchActivity.class.getName(), search.getComponent().getClassName());
		ContactSearchActivity searchActivity = Robolectric.buildActivity(ContactSearchActivity.class,
				search).setup().get();
		type(searchActivity, R.id.search_input, "王");
		searchActivity.findViewById(R.id.search_btn).performClick();
		for (int i = 0; i < 50 && searchActivity.adapter.getCount() == 0; i++) {
			step();
		}

		ListView results = (ListView) searchActivity.findViewById(R.id.list_view);
		assertEquals(Arrays.asList("王建国", "王丽"), rowTexts(results, R.id.name));
		assertEquals(Arrays.asList("13805130001", "13905130004"), rowTexts(results, R.id.number));
	}

	/** 查询结果 20 条一页：底部加载下一页，再无数据时“没有更多数据了”；空关键字只提示、不查询 */
	@Test
	public void contactSearchPagesAndNeedsKeyword() {
		// Twenty extra "王" contacts, 王0 to 王19, fill exactly one page; with the two matches the
		// first test finds, the search yields 22 rows, so the second page holds 2.
		for (int i = 0; i < 20; i++) {
			JsonObject person = new JsonObject();
			person.addProperty("gwmc", "网格员");
			person.addProperty("username", "王" + i);
			person.addProperty("mobilephone", "1370513" + (1000 + i));
			server.store().add("txl", person);
		}
		login("zhangsan", "123456");
		ContactSearchActivity activity = Robolectric.buildActivity(ContactSearchActivity.class,
				new Intent()).setup().get();

		// With an empty keyword, search only shows a toast; the step() after it gives any stray
		// request time to land, and the adapter must still be empty.
		click(activity, R.id.search_btn);
		assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());
		step();
		assertEquals(0, activity.adapter.getCount());

		type(activity, R.id.search_input, "王");
		activity.findViewById(R.id.search_btn).performClick();
		for (int i = 0; i < 50 && activity.adapter.getCount() == 0; i++) {
			step();
		}
		assertEquals(20, activity.adapter.getCount());
		// Clicking the footer loads the next page; the loop waits until the count moves past 20.
		activity.findViewById(R.id.refresh_footer_content).performClick();
		for (int i = 0; i < 50 && activity.adapter.getCount() == 20; i++) {
			step();
		}
		assertEquals(22, activity.adapter.getCount());
		// Index 21 is the last of the 22 rows.
		assertEquals("王19", activity.contacts.get(21).getUsername());
		TextView footer = (TextView) activity.findViewById(R.id.refresh_footer_hint);
		// A third footer click finds nothing more, so the hint text changes and the count stays at
		// 22.
		activity.findViewById(R.id.refresh_footer_content).performClick();
		for (int i = 0; i < 50 && !"没有更多数据了".equals(footer.getText().toString()); i++) {
			step();
		}
		assertEquals("没有更多数据了", footer.getText().toString());
		assertEquals(22, activity.adapter.getCount());
	}

	/**
	 * 首页“服务查看”：10 个服务点；点标注弹出名称地址，再点收起；搜“司法”标出找到的地点，清除搜索回到服务点；
	 * 路况开关；全景模式在中心标出缩略图，点它打开该点的全景，返回关闭
	 */
	@Test
	public void mapShowsServicePointsSearchesAndOpensPanorama() {
		// No login here; the map is reached from the home page's card.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		Intent started = clickAndGetStarted(main, R.id.home_about);
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, started).setup().get();
		assertEquals("服务查看", activity.getTitleView().getText().toString());
		MapView map = (MapView) activity.findViewById(R.id.mapView);
		// Each of the 10 service points is a child view of the MapView, so the child count counts
		// markers.
		assertEquals(10, map.getChildCount());

		map.getChildAt(0).performClick();
		// Clicking a marker adds its popup as an eleventh child at index 10; clicking the same
		// marker again removes it, back to 10.
		assertEquals(11, map.getChildCount());
		View popup = map.getChildAt(10);
		assertEquals("南通市平安志愿者联盟总站", ((TextView) popup.findViewById(R.id.mediation_name)).getText().toString());
		assertEquals("世纪大道6号", ((TextView) popup.findViewById(R.id.address_label)).getText().toString());
		map.getChildAt(0).performClick();
		assertEquals(10, map.getChildCount());

		type(activity, R.id.searchInput, "司法");
		activity.findViewById(R.id.searchIcon).performClick();
		// The search panel turning visible marks that the search result has been shown.
		waitFor(activity.searchPanel, View.VISIBLE);
		// Three result markers replace the service markers, and the camera target moves to
		// latitude 31.981416.
		assertEquals(3, map.getChildCount());
		assertEquals(Arrays.asList("南通市司法局", "崇川区司法局", "港闸区公共法律服务中心"),
				names(activity.locations));
		assertEquals(31.981416, activity.baiduMap.getMapStatus().target.latitude, 1e-9);
		// searchButton closes the panel and brings the 10 service markers back.
		click(activity, R.id.searchButton);
		assertEquals(View.GONE, activity.searchPanel.getVisibility());
		assertEquals(10, map.getChildCount());

		// One click on clearButton leaves traffic enabled.
		click(activity, R.id.clearButton);
		assertTrue(activity.baiduMap.isTrafficEnabled());

		// Panorama mode removes the markers and leaves one thumbnail at the map center; its label
		// changes once the preview has loaded.
		activity.navigateButton.performClick();
		assertEquals(1, map.getChildCount());
		TextView label = (TextView) map.getChildAt(0).findViewById(R.id.addressTV);
		for (int i = 0; i < 50 && !"点击查看全景".equals(label.getText().toString()); i++) {
			step();
		}
		assertEquals("点击查看全景", label.getText().toString());
		map.getChildAt(0).performClick();
		// The thumbnail click passes the center coordinates as the lon and lat double extras.
		Intent panorama = shadowOf(activity).getNextStartedActivity();
		assertEquals(PanoramaActivity.class.getName(), panorama.getComponent().getClassName());
		assertEquals(120.900301, panorama.getDoubleExtra("lon", 0), 1e-9);
		assertEquals(31.985237, panorama.getDoubleExtra("lat", 0), 1e-9);

		PanoramaActivity panoramaActivity = Robolectric.buildActivity(PanoramaActivity.class,
				panorama).setup().get();
		assertEquals("全景", panoramaActivity.getTitleView().getText().toString());
		assertTrue(panoramaActivity.findViewById(R.id.panorama) instanceof PanoramaView);
		panoramaActivity.getBackView().performClick();
		assertTrue(panoramaActivity.isFinishing());
	}

	/** 地点搜索：空白关键字（键盘搜索）提示输入地点；没有的地点“没有找到结果” */
	@Test
	public void mapSearchNeedsKeywordAndReportsNothingFound() {
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();
		type(activity, R.id.searchInput, "  ");
		// onEditorAction with IME_ACTION_SEARCH runs the same search as the keyboard's search key;
		// a keyword of only spaces counts as empty.
		activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入要搜索的地点", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.searchInput, "火星基地");
		activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// An unknown place only shows a toast: the results panel stays GONE and the 10 service
		// markers remain.
		assertEquals("没有找到结果", waitForToast("没有找到结果"));
		assertEquals(View.GONE, activity.searchPanel.getVisibility());
		assertEquals(10, ((MapView) activity.findViewById(R.id.mapView)).getChildCount());
	}

	/**
	 * Maps the locations to their names in the same order, so results can be compared with
	 * Arrays.asList.
	 */
	static List<String> names(List<LocationBean> locations) {
		List<String> names = new ArrayList<String>();
		for (LocationBean location : locations) {
			names.add(location.getName());
		}
		return names;
	}
}
