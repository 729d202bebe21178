package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.Marker;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 通讯录、通讯录查询、服务地图、全景：按应用打开它们的方式打开，看首次加载的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class ContactMapShowScreensTest extends AccountSteps {

	String panoramaUrl;

	@Before
	public void setUp() {
		// 全景缩略图不取固定地址，取服务端替身
		panoramaUrl = ServerConfig.panoramaUrl;
		ServerConfig.panoramaUrl = server.baseUrl() + "/panorama?location=";
	}

	@After
	public void tearDown() {
		ServerConfig.panoramaUrl = panoramaUrl;
	}

	/** 我的页面“通讯录”（已登录）：按岗位分组列出；标题栏“查询”打开查询页，按关键字查出人员 */
	@Test
	public void contactsListGroupsAndSearchFindsPeople() {
		login("zhangsan", "123456");
		ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class,
				new Intent()).setup().get();
		for (int i = 0; i < 50 && activity.adapter.getCount() == 0; i++) {
			step();
		}

		assertEquals("通讯录", activity.getTitleView().getText().toString());
		assertEquals(Arrays.asList("综治办", "司法所", "派出所"),
				rowTexts((ListView) activity.findViewById(R.id.list_view), R.id.header_name));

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

	/** 首页“服务查看”：地图上标出 10 个服务点；全景模式下点标注打开该点的全景 */
	@Test
	public void mapShowsServicePointsAndOpensPanorama() {
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();

		assertEquals("服务查看", activity.getTitleView().getText().toString());
		assertEquals(10, activity.baiduMap.getOverlays().size());
		assertEquals(31.985237, activity.baiduMap.getMapStatus().target.latitude, 1e-9);
		assertEquals(120.900301, activity.baiduMap.getMapStatus().target.longitude, 1e-9);

		activity.findViewById(R.id.navigateButton).performClick();
		assertTrue(activity.isPoiMode);
		activity.baiduMap.performMarkerClick((Marker) activity.selectedMarker);
		Intent panorama = shadowOf(activity).getNextStartedActivity();
		assertEquals(PanoramaActivity.class.getName(), panorama.getComponent().getClassName());
		assertEquals(120.900301, panorama.getDoubleExtra("lon", 0), 1e-9);
		assertEquals(31.985237, panorama.getDoubleExtra("lat", 0), 1e-9);

		PanoramaActivity panoramaActivity = Robolectric.buildActivity(PanoramaActivity.class,
				panorama).setup().get();
		assertEquals("全景", panoramaActivity.getTitleView().getText().toString());
		assertTrue(panoramaActivity.findViewById(R.id.panorama) instanceof PanoramaView);
	}
}
