/*
 * Drives the mediation screens in Robolectric the way the app opens them, with data coming from
 * the test server that AccountSteps provides. The disputes test logs in and builds the list
 * activity. It then calls step() until the rows and the status dictionary have arrived, and
 * follows the intent from a row click into a detail activity built from that same intent. The
 * client test fills the static ClientListActivity.clients list before it builds the list screen,
 * so tearDown must empty the list again to keep the tests independent of each other.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ClientBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 矛盾纠纷调解、调解详情、当事人：按应用打开它们的方式打开，看首次加载的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class MediationScreensTest extends AccountSteps {

	@After
	public void tearDown() {
		// clients is static and lives on between tests in the same process. Without this clear,
		// the row added in clientScreensOpen would show up in later tests.
		ClientListActivity.clients.clear();
	}

	/** 矛盾纠纷调解：列出服务端的纠纷（录入的在前），载入三个筛选字典；点一行打开调解详情 */
	@Test
	public void disputesListShowsDisputesAndOpensDetail() {
		login("zhangsan", "123456");
		MediationDisputesActivity activity = Robolectric.buildActivity(MediationDisputesActivity.class,
				new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(list, View.VISIBLE);
		// The list becoming visible is awaited apart from the dictionaries, so this loop also
		// waits until statusDictionaries is non-empty. It is capped at 50 steps, so data that
		// never arrives fails the size assertions below instead of hanging the test.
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

		// Only the started intent is captured here. The detail screen is then built from that
		// exact intent, so its "fid" extra ("tj1") decides what gets loaded.
		clickRow(list, 0);
		Intent detailIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediationDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		assertEquals("tj1", detailIntent.getStringExtra("fid"));

		MediationDetailActivity detail = Robolectric.buildActivity(MediationDetailActivity.class,
				detailIntent).setup().get();
		TextView sjdd = (TextView) detail.findViewById(R.id.sjddTV);
		// The detail data arrives later; an empty sjddTV means the response has not been applied
		// yet, so the loop keeps stepping, at most 50 times.
		for (int i = 0; i < 50 && sjdd.getText().length() == 0; i++) {
			step();
		}
		assertEquals("城东街道幸福村三组", sjdd.getText().toString());
		assertEquals("王建国，赵红梅", text(detail, R.id.tjdsrlistTV));
	}

	/** 当事人：添加页（无当事人时）和可添加的当事人列表（已有当事人时） */
	@Test
	public void clientScreensOpen() {
		AddClientActivity add = Robolectric.buildActivity(AddClientActivity.class, new Intent()).setup().get();
		assertEquals("添加当事人", add.getTitleView().getText().toString());
		// clients is still empty here because tearDown clears it, and with no client the panel
		// stays hidden.
		assertEquals(View.GONE, add.findViewById(R.id.panel).getVisibility());

		ClientBean client = new ClientBean();
		client.setXm("王建国");
		client.setXb("0");
		client.setAge("52");
		client.setYwmdjfs("1");
		client.setYwsfs("0");
		// The client is added before the list screen is built, so the row already exists after
		// setup and the assertions below read it without stepping.
		ClientListActivity.clients.add(client);
		ClientListActivity list = Robolectric.buildActivity(ClientListActivity.class,
				new Intent().putExtra("can_add", true)).setup().get();
		assertEquals("当事人列表", list.getTitleView().getText().toString());
		assertEquals(View.VISIBLE, list.getRightView().getVisibility());
		ListView listView = (ListView) list.findViewById(R.id.client_list);
		assertEquals("王建国", rowTexts(listView, R.id.name).get(0));
		// The comment text follows from the ywmdjfs value "1" and the ywsfs value "0" set on the
		// client above.
		assertEquals("有矛盾纠纷、无上访记录", rowTexts(listView, R.id.comment).get(0));
		assertEquals(AddClientActivity.class.getName(),
				clickAndGetStarted(list, R.id.add).getComponent().getClassName());
	}
}
