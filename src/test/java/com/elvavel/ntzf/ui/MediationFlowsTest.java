/*
 * Walks the mediation features end to end through Robolectric: the governance hub's login prompt
 * and menu rights, and the dispute list's paging, refresh and filters. It also covers the
 * add-mediation form and its parties, the detail screen's actions, the older step form and the
 * organization screens. Separately built activities do not return results to each other here. Each
 * flow therefore captures the started intent, builds the next screen with open, and hands the
 * result code back by hand with receiveResult. Async loads are awaited with loops capped at 50
 * steps. ClientListActivity.clients and OrganizationListActivity.clients are static and shared by
 * all tests.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 综治工作的登录和权限、纠纷列表的筛选和分页、新增调解和当事人、调解详情的操作和分步表单、调解机构：按用户的操作走一遍。
 */
@RunWith(RobolectricTestRunner.class)
public class MediationFlowsTest extends AccountSteps {

	/**
	 * The client and organization lists are static, so without clearing them the parties added in
	 * one test would appear in the next.
	 */
	@After
	public void clearLists() {
		ClientListActivity.clients.clear();
		OrganizationListActivity.clients.clear();
	}

	/** 按 intent 打开 type 界面；应用给的 intent（有目标的）须指向它 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// A null component means the test built the intent itself, which is allowed. An intent
		// from the app must name the class about to be built, so a wrong target fails here rather
		// than opening the wrong screen.
		ComponentName target = intent.getComponent();
		assertTrue(target == null || type.getName().equals(target.getClassName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 综治工作：未登录时矛盾纠纷调解先要登录，登录后打开列表；李四没有菜单权限；装了客户端时联盟分析可打开它 */
	@Test
	public void hubAsksLoginThenChecksRights() {
		ComprehensiveGovernActivity hub = open(ComprehensiveGovernActivity.class, new Intent());
		click(hub, R.id.meditationDisputesLayout);
		assertEquals(string(R.string.dialog_confirm_login_content),
				((TextView) hub.confirmDialog.findViewById(R.id.content)).getText().toString());
		// Confirming the dialog is what launches login for a result; the captured intent is used
		// both to open login and to return its result.
		hub.confirmDialog.findViewById(R.id.confirmText).performClick();
		Intent loginIntent = shadowOf(hub).getNextStartedActivityForResult().intent;
		LoginActivity login = open(LoginActivity.class, loginIntent);
		type(login, R.id.login_username, "zhangsan");
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_button);
		waitForFinish(login);
		assertEquals(200, shadowOf(login).getResultCode());
		// After the result 200 is delivered by hand, a second tap on the same row opens the
		// disputes list instead of the login dialog.
		shadowOf(hub).receiveResult(loginIntent, 200, null);
		assertEquals(MediationDisputesActivity.class.getName(),
				clickAndGetStarted(hub, R.id.meditationDisputesLayout).getComponent().getClassName());

		// lisi logs in successfully but lacks the menu right, so the same tap only shows the
		// permission toast.
		login("lisi", "123456");
		ComprehensiveGovernActivity lisiHub = open(ComprehensiveGovernActivity.class, new Intent());
		click(lisiHub, R.id.meditationDisputesLayout);
		assertEquals("您没有使用此功能的权限", ShadowToast.getTextOfLatestToast());

		// Registering a package named com.elvavel.ntyxt makes the app see that client as
		// installed, which turns the dialog's button into one that opens it.
		PackageInfo client = new PackageInfo();
		client.packageName = "com.elvavel.ntyxt";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);
		click(lisiHub, R.id.leagueLayout);
		TextView open = (TextView) lisiHub.confirmDialog.findViewById(R.id.confirmText);
		assertEquals("打开客户端", open.getText().toString());
		open.performClick();
		Intent started = shadowOf(lisiHub).getNextStartedActivity();
		assertEquals("com.elvavel.ntyxt", started.getComponent().getPackageName());
		assertEquals("com.elvavel.ntyxt.ui.MainActivity", started.getComponent().getClassName());
	}

	/** 21 条纠纷：d0..d20，创建日期依次为 4 月 1 日..21 日；d2、d5…d20 已审核（最新的一条不是录入），d5、d12 是邻里纠纷 */
	static String seedWithDisputes() throws Exception {
		// Starts from the normal seed file and replaces only its tjjf array, so every other seeded
		// record stays as it is.
		JsonObject seed = JsonParser.parseString(StubServer.readSeedFile()).getAsJsonObject();
		JsonArray disputes = new JsonArray();
		for (int i = 0; i <= 20; i++) {
			// i % 3 == 2 picks tjzt 2: d20 gives 20 % 3 = 2 and gets 2, while d19 gives 1 and gets
			// 1. %02d pads the day, so i = 0 gives 2016-04-01.
			disputes.add(dispute("d" + i, i % 3 == 2 ? 2 : 1, i == 5 || i == 12 ? "02" : "01",
					String.format("2016-04-%02d 10:00:00", i + 1)));
		}
		seed.add("tjjf", disputes);
		return seed.toString();
	}

	/**
	 * Builds a minimal tjjf record. fid and sjmc both take the name, so list titles can be matched
	 * to records, and every record shares fsdd 320602.
	 */
	static JsonObject dispute(String name, int tjzt, String jflx, String createdtm) {
		JsonObject record = new JsonObject();
		record.addProperty("fid", name);
		record.addProperty("sjmc", name);
		record.addProperty("fsdd", "320602");
		record.addProperty("jflx", jflx);
		record.addProperty("tjzt", tjzt);
		record.addProperty("createdtm", createdtm);
		return record;
	}

	/**
	 * 纠纷列表：新的在前，查看更多接着下一页直到没有更多；没有新的时下拉不重复任何一行，新存的到最前；
	 * 按类型筛选；没有匹配时没有行
	 */
	@Test
	public void disputesListFiltersAndPages() throws Exception {
		// The default server is stopped and restarted with the 21 seeded disputes, because the
		// list shows whatever tjjf holds when the activity loads.
		server.stop();
		restartServer(seedWithDisputes());
		login("zhangsan", "123456");
		MediationDisputesActivity activity = open(MediationDisputesActivity.class, new Intent());
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(list, View.VISIBLE);
		// 第一页：不论状态，新的在前
		List<String> firstPage = new ArrayList<String>();
		// The first page is expected to hold 20 rows, newest first, from d20 down to d1, which
		// leaves d0 for the second page.
		for (int i = 20; i >= 1; i--) {
			firstPage.add("d" + i);
		}
		assertEquals(firstPage, rowTexts(list, R.id.title_label));

		View footer = list.findViewById(R.id.refresh_footer_content);
		TextView footerHint = (TextView) list.findViewById(R.id.refresh_footer_hint);
		// Clicking more requests the next page; the loop waits until the row count moves past 20.
		clickMore(list);
		for (int i = 0; i < 50 && rowTexts(list, R.id.title_label).size() == 20; i++) {
			step();
		}
		// Rows 19 and 20 must be d1 and d0, so the second page is appended after the first rather
		// than replacing it. The footer still offers more after a page that had data, so one more
		// click is needed to reach the end text.
		assertEquals(Arrays.asList("d1", "d0"), rowTexts(list, R.id.title_label).subList(19, 21));
		assertEquals("查看更多", footerHint.getText().toString());
		clickMore(list);
		for (int i = 0; i < 50 && !"没有更多数据了".equals(footerHint.getText().toString()); i++) {
			step();
		}
		assertEquals("没有更多数据了", footerHint.getText().toString());
		assertEquals(21, rowTexts(list, R.id.title_label).size());

		// 下拉：没有新的，不重复任何一行；再下拉，新存的纠纷到最前
		pullDown(list);
		View refreshing = list.findViewById(R.id.refresh_header_progress);
		for (int i = 0; i < 50 && refreshing.getVisibility() == View.VISIBLE; i++) {
			step();
		}
		// A set of titles the same size as the list shows that a refresh with no new records added
		// no duplicate rows.
		assertEquals(21, new HashSet<String>(rowTexts(list, R.id.title_label)).size());
		assertEquals(21, rowTexts(list, R.id.title_label).size());
		// The new record is dated after every seeded one, so the next pull-down must put it at row
		// 0 and raise the count to 22.
		server.store().add("tjjf", dispute("新纠纷", 1, "02", "2016-05-01 09:00:00"));
		pullDown(list);
		for (int i = 0; i < 50 && rowTexts(list, R.id.title_label).size() == 21; i++) {
			step();
		}
		assertEquals("新纠纷", rowTexts(list, R.id.title_label).get(0));
		assertEquals(22, rowTexts(list, R.id.title_label).size());

		// 纠纷类型：邻里纠纷
		for (int i = 0; i < 50 && activity.sourceDictionaries.size() == 0; i++) {
			step();
		}
		// Type position 1 is 邻里纠纷, matching jflx 02. The expected rows are 新纠纷, d12 and d5, still
		// newest first.
		pickFilter(activity, R.id.tab_type, 1);
		assertEquals("邻里纠纷", text(activity, R.id.tab_type));
		for (int i = 0; i < 50 && rowTexts(list, R.id.title_label).size() != 3; i++) {
			step();
		}
		assertEquals(Arrays.asList("新纠纷", "d12", "d5"), rowTexts(list, R.id.title_label));

		// 发生地点：港闸区，没有这样的纠纷
		pickFilter(activity, R.id.tab_source, 1);
		assertEquals("港闸区", text(activity, R.id.tab_source));
		// The footer becoming visible marks that the filtered load has finished.
		for (int i = 0; i < 50 && footer.getVisibility() != View.VISIBLE; i++) {
			step();
		}
		assertEquals(0, rowTexts(list, R.id.title_label).size());
		assertEquals("没有更多数据了", footerHint.getText().toString());
	}

	/** 点筛选标签，在弹出的字典列表里选第 position 项 */
	static void pickFilter(MediationDisputesActivity activity, int tabId, int position) {
		click(activity, tabId);
		assertTrue(activity.filterPopup.isShowing());
		ListView options = (ListView) activity.filterPopup.getContentView().findViewById(R.id.filter_list);
		// The position is passed as both position and id, and the popup must close as soon as an
		// item is picked.
		options.performItemClick(null, position, position);
		assertTrue(!activity.filterPopup.isShowing());
	}

	/** 在添加当事人页填好必填项后完成 */
	static void addClient(AddClientActivity add, String name, boolean male) {
		type(add, R.id.input_name, name);
		((RadioButton) add.findViewById(male ? R.id.maleRadioButton : R.id.femaleRadioButton)).setChecked(true);
		type(add, R.id.input_address, "13800000021");
		type(add, R.id.input_zip, "320602198001011234");
		// maleButton and femaleButton act as the option buttons for both the relation row and the
		// birth row; femaleButton on the birth row yields 有.
		click(add, R.id.layout_select_relation);
		assertEquals(View.VISIBLE, add.findViewById(R.id.panel).getVisibility());
		click(add, R.id.maleButton);
		// The panel is checked as gone only after the clock is moved 200 ms, so its hiding is not
		// instant.
		advance(200);
		assertEquals(View.GONE, add.findViewById(R.id.panel).getVisibility());
		click(add, R.id.layout_select_birth);
		click(add, R.id.femaleButton);
		assertEquals("有", text(add, R.id.label_birth));
		click(add, R.id.rightButton);
		assertTrue(add.isFinishing());
		// Result code 202 is what both the form and the client list receive to add the new party.
		assertEquals(202, shadowOf(add).getResultCode());
	}

	/** 点表单的一行，在下拉列表里选第 position 项 */
	static void pickOption(AddMediation1Activity form, int rowId, int position) {
		click(form, rowId);
		ListView options = (ListView) form.findViewById(R.id.option_list);
		// populateItems makes the ListView create its rows, so getChildAt(position) returns a view
		// to click.
		shadowOf(options).populateItems();
		options.performItemClick(options.getChildAt(position), position, position);
		advance(200);
		assertEquals(View.GONE, form.findViewById(R.id.dropdown_panel).getVisibility());
	}

	/** 新增调解：四个字典载入下拉选项；空提交和空当事人有提示；添加女当事人，在列表里再添加男当事人并删掉第一个；填完提交，列表第一行是它 */
	@Test
	public void addMediationRecord() {
		login("zhangsan", "123456");
		MediationDisputesActivity disputes = open(MediationDisputesActivity.class, new Intent());
		Intent formIntent = clickAndGetStarted(disputes, R.id.rightButton);
		AddMediation1Activity form = open(AddMediation1Activity.class, formIntent);
		// The four dictionaries load separately; the loop waits until every one of them has at
		// least one entry.
		for (int i = 0; i < 50 && (form.typeList1.size() == 0 || form.typeList2.size() == 0
				|| form.typeList3.size() == 0 || form.typeList4.size() == 0); i++) {
			step();
		}
		assertEquals("新增调解", form.getTitleView().getText().toString());
		assertEquals("崇川区", form.typeList1.get(0).getName());
		assertEquals("婚姻家庭纠纷", form.typeList2.get(0).getName());
		assertEquals("录入", form.typeList3.get(0).getName());
		assertEquals("重大", form.typeList4.get(2).getName());
		assertEquals(View.VISIBLE, form.getRightView().getVisibility());
		// An empty submit is refused with the event-name prompt before anything is sent.
		click(form, R.id.title_bar_right_action);
		assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());

		// With no parties yet, layout_eight opens AddClientActivity directly. Once a party exists,
		// the same row opens ClientListActivity with can_add set.
		Intent addIntent = clickAndGetStarted(form, R.id.layout_eight);
		AddClientActivity add = open(AddClientActivity.class, addIntent);
		click(add, R.id.rightButton);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		addClient(add, "赵红梅", false);
		shadowOf(form).receiveResult(addIntent, 202, null);
		assertEquals("赵红梅", text(form, R.id.client_names));

		// 当事人列表：再添加一个
		Intent listIntent = clickAndGetStarted(form, R.id.layout_eight);
		assertTrue(listIntent.getBooleanExtra("can_add", false));
		ClientListActivity list = open(ClientListActivity.class, listIntent);
		Intent moreIntent = clickAndGetStarted(list, R.id.add);
		addClient(open(AddClientActivity.class, moreIntent), "王建国", true);
		shadowOf(list).receiveResult(moreIntent, 202, null);
		// Finishing the list fixes its result code, and the form then receives that same code.
		list.finish();
		shadowOf(form).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
		// Party names are joined with a full-width comma, in the order they were added.
		assertEquals("赵红梅，王建国", text(form, R.id.client_names));

		// 删掉第一个：表单上只剩第二个
		listIntent = clickAndGetStarted(form, R.id.layout_eight);
		list = open(ClientListActivity.class, listIntent);
		ListView rows = (ListView) list.findViewById(R.id.client_list);
		assertEquals(Arrays.asList("赵红梅", "王建国"), rowTexts(rows, R.id.name));
		// Deleting needs the row's confirm button and then the dialog's confirm; the row is gone
		// only after the second click.
		rows.getChildAt(0).findViewById(R.id.confirm).performClick();
		list.confirmDialog.findViewById(R.id.confirmText).performClick();
		assertEquals(Arrays.asList("王建国"), rowTexts(rows, R.id.name));
		list.finish();
		shadowOf(form).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
		assertEquals("王建国", text(form, R.id.client_names));

		type(form, R.id.content_one, "新调解事件");
		click(form, R.id.layout_date);
		// The date wheel is the latest dialog. Confirming it without scrolling still writes a
		// value in yyyy-MM-dd HH:mm form.
		Dialog wheel = ShadowDialog.getLatestDialog();
		wheel.findViewById(R.id.dialog_action_confirm).performClick();
		assertTrue(!wheel.isShowing());
		assertTrue(text(form, R.id.content_date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
		// Option 0 of the first row also fills content_twelve with the same place name.
		pickOption(form, R.id.layout_one, 0);
		assertEquals("崇川区", text(form, R.id.content_twelve));
		pickOption(form, R.id.layout_two, 1);
		pickOption(form, R.id.layout_three, 2);
		// Option 1 of the fourth row shows 是 on the form, which is stored as sfzd 1.
		pickOption(form, R.id.layout_four, 1);
		assertEquals("是", text(form, R.id.content_three));
		pickOption(form, R.id.layout_five, 0);
		pickOption(form, R.id.layout_six, 0);
		pickOption(form, R.id.layout_seven, 0);
		type(form, R.id.content_two, "城东街道幸福村五组");
		type(form, R.id.content_three_one, "2");
		type(form, R.id.content_four_one, "1000");
		int[] opinions = {R.id.content_fifteen, R.id.content_sixteen, R.id.content_seventeen,
				R.id.content_eighteen, R.id.content_nineteen, R.id.content_twenty};
		for (int id : opinions) {
			type(form, id, "同意");
		}
		click(form, R.id.title_bar_right_action);
		waitForFinish(form);
		assertEquals(200, shadowOf(form).getResultCode());

		// The stored record holds names resolved from the picked positions: type position 1 is
		// 邻里纠纷 and level position 2 is 重大. Only 王建国 remains after the deletion, stored with xb 0.
		JsonObject stored = server.store().find("tjjf", "sjmc", "新调解事件");
		assertEquals("邻里纠纷", stored.get("jflxmc").getAsString());
		assertEquals("重大", stored.get("jfdjmc").getAsString());
		assertEquals("1", stored.get("sfzd").getAsString());
		assertEquals(1, stored.get("tjzt").getAsInt());
		JsonArray parties = stored.getAsJsonArray("tjdsrlist");
		assertEquals(1, parties.size());
		assertEquals("0", parties.get(0).getAsJsonObject().get("xb").getAsString());

		// Returning 200 to the disputes list makes it reload. The loop waits until four rows show,
		// and the new record must be first.
		shadowOf(disputes).receiveResult(formIntent, 200, null);
		ListView disputesList = (ListView) disputes.findViewById(R.id.list);
		for (int i = 0; i < 50 && rowTexts(disputesList, R.id.title_label).size() != 4; i++) {
			step();
		}
		assertEquals("新调解事件", rowTexts(disputesList, R.id.title_label).get(0));
	}

	/** 调解详情：当事人列表只读；不存在的纠纷有提示；两个当事人详情页按 fid 加载，显示标题，返回关闭 */
	@Test
	public void detailPartiesAndPartyScreens() {
		login("zhangsan", "123456");
		MediationDetailActivity detail = open(MediationDetailActivity.class, new Intent().putExtra("fid", "tj1"));
		// The party text being filled marks that the detail for tj1 has loaded, so its party row
		// can be opened.
		for (int i = 0; i < 50 && text(detail, R.id.tjdsrlistTV).length() == 0; i++) {
			step();
		}
		Intent clientsIntent = clickAndGetStarted(detail, R.id.clientsTV);
		ClientListActivity list = open(ClientListActivity.class, clientsIntent);
		ListView rows = (ListView) list.findViewById(R.id.client_list);
		assertEquals(Arrays.asList("王建国", "赵红梅"), rowTexts(rows, R.id.name));
		// Opened from the detail, the party list is read-only: rows have no delete button and the
		// title bar has no add action.
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.confirm).getVisibility());
		assertEquals(View.GONE, list.getRightView().getVisibility());

		// An unknown fid makes the detail show the not-found toast instead of data.
		open(MediationDetailActivity.class, new Intent().putExtra("fid", "none"));
		assertEquals("该纠纷不存在", waitForToast("该纠纷不存在"));

		ClientDetailActivity person = open(ClientDetailActivity.class, new Intent().putExtra("fid", "tj1"));
		assertEquals("当事人详情", person.getTitleView().getText().toString());
		// disputes stays null until the load completes; its fid must then match the extra the
		// screen was opened with.
		for (int i = 0; i < 50 && person.disputes == null; i++) {
			step();
		}
		assertEquals("tj1", person.disputes.getFid());
		click(person, R.id.backLayout);
		assertTrue(person.isFinishing());

		ClientUnitDetailActivity unit = open(ClientUnitDetailActivity.class, new Intent().putExtra("fid", "tj1"));
		assertEquals("单位当事人详情", unit.getTitleView().getText().toString());
		for (int i = 0; i < 50 && unit.disputes == null; i++) {
			step();
		}
		assertEquals("tj1", unit.disputes.getFid());
		click(unit, R.id.backLayout);
		assertTrue(unit.isFinishing());
	}

	/** 调解详情的四个操作各打开自己的界面，返回关闭；受理听证的提交打开地址选择；评价有三行；调解失败的确定也关闭 */
	@Test
	public void detailActionsOpenTheirScreens() {
		login("zhangsan", "123456");
		MediationDetailActivity detail = open(MediationDetailActivity.class, new Intent().putExtra("fid", "tj1"));
		// actions and screens are parallel arrays: the i-th button must start the i-th class.
		int[] actions = {R.id.accept_hear, R.id.simply_mediate, R.id.mediate_failed, R.id.nav_bar_evaluate};
		Class<?>[] screens = {AcceptHearActivity.class, SimplyMediateActivity.class, MediateFailedActivity.class,
				EvaluateActivity.class};
		for (int i = 0; i < actions.length; i++) {
			Intent intent = clickAndGetStarted(detail, actions[i]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			BaseActivity screen = (BaseActivity) open(screens[i].asSubclass(Activity.class), intent);
			// Each screen's title must equal the text of the button that opened it.
			assertEquals(text(detail, actions[i]), screen.getTitleView().getText().toString());
			if (screen instanceof AcceptHearActivity) {
				Intent address = clickAndGetStarted(screen, R.id.commit);
				AddAddressActivity addressScreen = open(AddAddressActivity.class, address);
				assertEquals("地址选择", addressScreen.getTitleView().getText().toString());
			} else if (screen instanceof EvaluateActivity) {
				assertEquals(Arrays.asList("小李", "小王", "小张"),
						rowTexts((ListView) screen.findViewById(R.id.evaluate_list), R.id.title));
			} else if (screen instanceof MediateFailedActivity) {
				// MediateFailedActivity also closes on its confirm button, so a fresh instance is
				// built from the same intent to test the back button.
				click(screen, R.id.confirmButton);
				assertTrue(screen.isFinishing());
				screen = open(MediateFailedActivity.class, intent);
			}
			screen.getBackView().performClick();
			assertTrue(screen.isFinishing());
		}
	}

	/** 简易调解“申请”打开分步表单：步骤按钮切换步骤栏，重大纠纷时才有第四个标签；添加当事人后显示姓名；确认提示提交中 */
	@Test
	public void olderFormSteps() {
		// SimplyMediateActivity is opened with an empty intent. The form it starts carries no
		// isGreat flag, so the fourth tab stays hidden.
		SimplyMediateActivity simply = open(SimplyMediateActivity.class, new Intent());
		Intent formIntent = clickAndGetStarted(simply, R.id.apply);
		AddMediationActivity form = open(AddMediationActivity.class, formIntent);
		assertEquals("调解录入", form.getTitleView().getText().toString());
		assertEquals(View.GONE, form.findViewById(R.id.gjgTab).getVisibility());
		assertEquals(0, visibleBar(form));
		int[] buttons = {R.id.next_button, R.id.save_button, R.id.agent_button, R.id.last_button,
				R.id.declare_button, R.id.cancel_button};
		// bars lists the bar expected after each button in turn, each starting from where the
		// previous one left it. next goes to 1, save to 2, agent to 3, last back to 2, declare to
		// 1 and cancel to 0.
		int[] bars = {1, 2, 3, 2, 1, 0};
		for (int i = 0; i < buttons.length; i++) {
			click(form, buttons[i]);
			assertEquals(bars[i], visibleBar(form));
		}
		AddMediationActivity great = open(AddMediationActivity.class, new Intent().putExtra("isGreat", true));
		assertEquals(View.VISIBLE, great.findViewById(R.id.gjgTab).getVisibility());

		Intent addIntent = clickAndGetStarted(form, R.id.addNew);
		addClient(open(AddClientActivity.class, addIntent), "王建国", true);
		shadowOf(form).receiveResult(addIntent, 202, null);
		assertEquals("王建国", text(form, R.id.tv_clients));
		Intent listIntent = clickAndGetStarted(form, R.id.selectClient);
		assertEquals(ClientListActivity.class.getName(), listIntent.getComponent().getClassName());

		// Confirming only shows the submitting toast here; no result or stored record is checked.
		click(form, R.id.iv_confirm);
		assertEquals("提交中", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the index of the single visible child of tabBarContainer, or -1 if none is visible.
	 * The inner assert fails the test if two bars are visible at once.
	 */
	static int visibleBar(AddMediationActivity form) {
		ViewGroup bars = (ViewGroup) form.findViewById(R.id.tabBarContainer);
		int visible = -1;
		for (int i = 0; i < bars.getChildCount(); i++) {
			if (bars.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertEquals(-1, visible);
				visible = i;
			}
		}
		return visible;
	}

	/** 在新增调解机构页填好必填项、选两个选项后提交 */
	static void addOrganization(AddOrganizationActivity add, String name) {
		type(add, R.id.et_name, name);
		type(add, R.id.et_code, "JG001");
		type(add, R.id.et_address, "崇川区工农路1号");
		type(add, R.id.et_contact, "051385000000");
		// dateStart and dateEnd open an option panel whose buttons, start_date_female and
		// start_date_male, pick the values; start_date_male on the end row shows 否.
		click(add, R.id.dateStart);
		assertEquals(View.VISIBLE, add.findViewById(R.id.option_panel).getVisibility());
		click(add, R.id.start_date_female);
		advance(200);
		assertEquals(View.GONE, add.findViewById(R.id.option_panel).getVisibility());
		click(add, R.id.dateEnd);
		click(add, R.id.start_date_male);
		assertEquals("否", text(add, R.id.tv_end_date));
		// selectPanel submits the form. With every field filled it finishes with result 203;
		// empty, it shows the name prompt instead.
		click(add, R.id.selectPanel);
		assertTrue(add.isFinishing());
		assertEquals(203, shadowOf(add).getResultCode());
	}

	/** 调解机构：空提交提示名称；添加后表单显示名称、列表有这一行，+ 再添加一个；点行打开当事人详情 */
	@Test
	public void addOrganizationAndList() {
		login("zhangsan", "123456");
		AddMediationActivity form = open(AddMediationActivity.class, new Intent());
		Intent addIntent = clickAndGetStarted(form, R.id.addNewOrganization);
		AddOrganizationActivity add = open(AddOrganizationActivity.class, addIntent);
		assertEquals("新增调解机构", add.getTitleView().getText().toString());
		click(add, R.id.selectPanel);
		assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
		addOrganization(add, "城东街道人民调解委员会");
		shadowOf(form).receiveResult(addIntent, 203, null);
		assertEquals("城东街道人民调解委员会", text(form, R.id.tv_organizations));
		// Adding an organization must leave the static client list untouched.
		assertEquals(0, ClientListActivity.clients.size());

		Intent listIntent = clickAndGetStarted(form, R.id.selectOrganization);
		assertTrue(listIntent.getBooleanExtra("can_add", false));
		OrganizationListActivity list = open(OrganizationListActivity.class, listIntent);
		ListView rows = (ListView) list.findViewById(R.id.org_list);
		assertEquals(Arrays.asList("城东街道人民调解委员会"), rowTexts(rows, R.id.organization_name));
		assertEquals(Arrays.asList("JG001"), rowTexts(rows, R.id.organization_code));
		assertEquals(Arrays.asList("是"), rowTexts(rows, R.id.organization_status));

		Intent moreIntent = clickAndGetStarted(list, R.id.title_bar_right_action);
		addOrganization(open(AddOrganizationActivity.class, moreIntent), "港闸区行业调解组织");
		shadowOf(list).receiveResult(moreIntent, 203, null);
		// The list takes 203 on as its own result once an organization is added through it.
		assertEquals(203, shadowOf(list).getResultCode());
		assertEquals(Arrays.asList("城东街道人民调解委员会", "港闸区行业调解组织"),
				rowTexts(rows, R.id.organization_name));
		// The last row hides its divider, checked here on the second of two rows.
		assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.divider).getVisibility());

		// Tapping a row opens ClientDetailActivity. No dispute matches what that intent carries,
		// so the detail shows the not-found toast.
		clickRow(rows, 0);
		Intent detailIntent = shadowOf(list).getNextStartedActivity();
		assertNotNull(detailIntent);
		open(ClientDetailActivity.class, detailIntent);
		assertEquals("该纠纷不存在", waitForToast("该纠纷不存在"));
	}
}
