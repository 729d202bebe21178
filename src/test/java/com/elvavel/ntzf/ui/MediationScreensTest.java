package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ClientBean;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综治工作、矛盾纠纷调解、新增调解、调解详情、当事人、联盟分析：按应用打开它们的方式打开，看首次加载的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class MediationScreensTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		StubServer.pointApp(server);
	}

	@After
	public void tearDown() {
		ClientListActivity.clients.clear();
		server.stop();
	}

	/** 首页“综治工作”（已登录，菜单权限含 1、2、5）：四个入口打开各自的界面 */
	@Test
	public void hubOpensItsScreens() {
		login("zhangsan", "123456");
		ComprehensiveGovernActivity activity = Robolectric.buildActivity(ComprehensiveGovernActivity.class,
				new Intent()).setup().get();
		assertEquals("综治工作", activity.getTitleView().getText().toString());

		assertEquals(MediationDisputesActivity.class.getName(),
				clickAndGetStarted(activity, R.id.meditationDisputesLayout).getComponent().getClassName());
		assertEquals(NeighbourhoodActivity.class.getName(),
				clickAndGetStarted(activity, R.id.neighbourhoodLayout).getComponent().getClassName());
		assertEquals(ShowPageActivity.class.getName(),
				clickAndGetStarted(activity, R.id.consultation).getComponent().getClassName());
		Intent league = clickAndGetStarted(activity, R.id.leagueLayout);
		assertEquals(LeagueAnalysisActivity.class.getName(), league.getComponent().getClassName());

		LeagueAnalysisActivity leagueActivity = Robolectric.buildActivity(LeagueAnalysisActivity.class,
				league).setup().get();
		assertEquals("联盟统计分析", leagueActivity.getTitleView().getText().toString());
	}

	/** 矛盾纠纷调解：列出服务端的纠纷（录入的在前），载入三个筛选字典；点一行打开调解详情 */
	@Test
	public void disputesListShowsDisputesAndOpensDetail() {
		login("zhangsan", "123456");
		MediationDisputesActivity activity = Robolectric.buildActivity(MediationDisputesActivity.class,
				new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(list, View.VISIBLE);
		for (int i = 0; i < 50 && activity.statusDictionaries.size() == 0; i++) {
			step();
		}

		assertEquals("矛盾纠纷调解", activity.getTitleView().getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
		List<String> titles = rowTexts(list, R.id.title_label);
		assertEquals(3, titles.size());
		assertEquals("王某与邻居宅基地界址纠纷", titles.get(0));
		assertEquals("李某装修合同款项纠纷", titles.get(1));
		assertEquals("张某夫妻离婚财产分割纠纷", titles.get(2));
		assertEquals("2016-03-02", rowTexts(list, R.id.mediation_date_label).get(0));
		assertEquals(3, activity.sourceDictionaries.size());
		assertEquals("邻里纠纷", activity.typeDictionaries.get(1).getName());
		assertEquals(2, activity.statusDictionaries.size());

		// 第一行：头部之后的第一个子 view
		list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
		Intent detailIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediationDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		assertEquals("tj1", detailIntent.getStringExtra("fid"));

		MediationDetailActivity detail = Robolectric.buildActivity(MediationDetailActivity.class,
				detailIntent).setup().get();
		TextView sjdd = (TextView) detail.findViewById(R.id.sjddTV);
		for (int i = 0; i < 50 && sjdd.getText().length() == 0; i++) {
			step();
		}
		assertEquals("城东街道幸福村三组", sjdd.getText().toString());
		assertEquals("王建国，赵红梅", text(detail, R.id.tjdsrlistTV));
	}

	/** 列表右上角“新增”：打开新增调解，四个字典载入下拉选项 */
	@Test
	public void addMediationLoadsOptions() {
		login("zhangsan", "123456");
		MediationDisputesActivity disputes = Robolectric.buildActivity(MediationDisputesActivity.class,
				new Intent()).setup().get();
		Intent intent = clickAndGetStarted(disputes, R.id.rightButton);
		assertEquals(AddMediation1Activity.class.getName(), intent.getComponent().getClassName());

		AddMediation1Activity activity = Robolectric.buildActivity(AddMediation1Activity.class, intent)
				.setup().get();
		for (int i = 0; i < 50 && (activity.typeList1.size() == 0 || activity.typeList4.size() == 0); i++) {
			step();
		}
		assertEquals("新增调解", activity.getTitleView().getText().toString());
		assertEquals("崇川区", activity.typeList1.get(0).getName());
		assertEquals("婚姻家庭纠纷", activity.typeList2.get(0).getName());
		assertEquals("录入", activity.typeList3.get(0).getName());
		assertEquals("重大", activity.typeList4.get(2).getName());
		assertEquals(View.VISIBLE, activity.getRightView().getVisibility());
	}

	/** 当事人：添加页（无当事人时）和可添加的当事人列表（已有当事人时） */
	@Test
	public void clientScreensOpen() {
		AddClientActivity add = Robolectric.buildActivity(AddClientActivity.class, new Intent()).setup().get();
		assertEquals("添加当事人", add.getTitleView().getText().toString());
		assertEquals(View.GONE, add.findViewById(R.id.panel).getVisibility());

		ClientBean client = new ClientBean();
		client.setXm("王建国");
		client.setXb("0");
		client.setAge("52");
		client.setYwmdjfs("1");
		client.setYwsfs("0");
		ClientListActivity.clients.add(client);
		ClientListActivity list = Robolectric.buildActivity(ClientListActivity.class,
				new Intent().putExtra("can_add", true)).setup().get();
		assertEquals("当事人列表", list.getTitleView().getText().toString());
		assertEquals(View.VISIBLE, list.getRightView().getVisibility());
		ListView listView = (ListView) list.findViewById(R.id.client_list);
		assertEquals("王建国", rowTexts(listView, R.id.name).get(0));
		assertEquals("有矛盾纠纷、无上访记录", rowTexts(listView, R.id.comment).get(0));
		assertEquals(AddClientActivity.class.getName(),
				clickAndGetStarted(list, R.id.add).getComponent().getClassName());
	}

	/** 像登录页那样登录：服务端会话 cookie，以及登录后应用里的登录状态和菜单权限（用户记录的 menuids） */
	void login(String loginName, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", loginName);
		params.put("password", password);
		final BaseResponse[] reply = new BaseResponse[1];
		MyApplication.getInstance().getRequestQueue().execute(new ApiRequest(ServerConfig.checkUserUrl,
				new RequestCallback() {
					@Override
					public void onRequestFinish(BaseResponse response) {
						reply[0] = response;
					}

					@Override
					public void onNotLogin(BaseResponse response) {
					}
				}, params, BaseResponse.class));
		for (int i = 0; i < 50 && reply[0] == null; i++) {
			step();
		}
		assertTrue(reply[0].getSuccess());
		MyApplication.getInstance().setIsLogin(true);
		MyApplication.getInstance().setMenuids(
				server.store().find("users", "loginname", loginName).get("menuids").getAsString());
	}

	/** 点 id 的控件，返回它启动的界面 */
	static Intent clickAndGetStarted(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowActivity shadow = shadowOf(activity);
		return shadow.getNextStartedActivity();
	}

	/** 等 view 变为 visibility（最多约 5 秒） */
	static void waitFor(View view, int visibility) {
		for (int i = 0; i < 50 && view.getVisibility() != visibility; i++) {
			step();
		}
		assertEquals(visibility, view.getVisibility());
	}

	static void step() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 列表各行（不含头尾）中 id 的文字 */
	static List<String> rowTexts(ListView list, int id) {
		shadowOf(list).populateItems();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView textView = (TextView) list.getChildAt(i).findViewById(id);
			if (textView != null) {
				texts.add(textView.getText().toString());
			}
		}
		return texts;
	}
}
