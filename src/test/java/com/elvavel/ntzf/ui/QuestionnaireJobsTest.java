/*
 * Robolectric tests drive the questionnaire screens against the stub server. They cover the paged
 * questionnaire list and its tabs, answering and submitting with or without login, leaving with
 * answers, the user's own questionnaires and prize results. Most tests seed or edit data through
 * server.store(), build an activity, then poll with step() until a row count, list or dialog
 * changes before asserting. Static helpers build seed records, read rows past header offsets, pick
 * radio options and accept confirm dialogs, so every test drives the UI the same way. Where
 * restartWith is used it runs first, so every screen built afterwards loads the replaced seed.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * 问卷列表的分页和刷新、主界面“问卷”标签、答题提交、离开提示、我的问卷、开奖信息。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireJobsTest extends AccountSteps {

	/**
	 * 首页“问卷调查”：21 份进行中的问卷，一页 20 条，查看更多、下拉刷新；往期问卷为空；
	 * 主界面“问卷”标签同样列出，查看更多、下拉都有回复
	 */
	@Test
	public void questionnaireListPagesAndRefreshes() throws Exception {
		// Twenty-one questionnaires q01 to q21, dated 1 to 21 January, with no answers; a page of
		// 20 leaves q01, the earliest, for the second page.
		restartWith(questionnaires(21, 1), new JsonArray());
		QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class,
				new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.refresh_listview);
		waitFor(list, View.VISIBLE);
		assertEquals(20, rowCount(list));

		// The second page adds a single row at the end: row index 20 reads 问卷01 because
		// questionnaire() strips the q from fid q01.
		clickMore(list);
		waitForRows(list, 21);
		assertEquals("问卷01", rowName(list, 20));

		// The new record's fbsj, 1 February, is later than every seeded date, so after the
		// pull-down it heads the list and the count grows from 21 to 22.
		server.store().add("wjdc", questionnaire("new", "2016-02-01 08:00:00", 1));
		pullDown(list);
		waitForRows(list, 22);
		assertEquals("问卷new", rowName(list, 0));

		((ViewGroup) activity.findViewById(R.id.layout_selector_tabs)).getChildAt(1).performClick();
		// Tab 1 holds past questionnaires and there are none, so the state_loading view is shown
		// with the empty text instead of rows.
		waitFor(activity.findViewById(R.id.state_loading), View.VISIBLE);
		assertEquals("暂无问卷", text(activity, R.id.state_loading));

		// A separate MainActivity against the same server now sees 22 records, so its first page
		// still holds 20 with the new one first.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.questionnaireTab);
		assertEquals("问卷", text(main, R.id.titleView));
		assertTrue(main.findViewById(R.id.questionnaireTab).isSelected());
		ListView pageList = (ListView) main.questionnaireFragment.getView().findViewById(R.id.refresh_listview);
		waitFor(pageList, View.VISIBLE);
		assertEquals(20, rowCount(pageList));
		assertEquals("问卷new", rowName(pageList, 0));

		// 标签页的查看更多和下拉不带游标和 type，服务端照第一页回复，不报错
		clickMore(pageList);
		// Only growth past 20 is asserted, not an exact count, since the appended rows are
		// whatever the server returns for that request; the loop gives up after 50 steps.
		for (int i = 0; i < 50 && rowCount(pageList) == 20; i++) {
			step();
		}
		int rows = rowCount(pageList);
		assertTrue(rows > 20);
		// The pull-down is checked the same way, by growth past the count captured just before it.
		pullDown(pageList);
		for (int i = 0; i < 50 && rowCount(pageList) == rows; i++) {
			step();
		}
		assertTrue(rowCount(pageList) > rows);
		// A no_net toast would mean a request failed, so its absence shows both requests got
		// replies.
		assertFalse(ShadowToast.showedToast(string(R.string.no_net)));
	}

	/** 登录后从列表点开问卷，作答、实名提交、确认：答卷存下，回到列表重新加载（已参与） */
	@Test
	public void realNameSubmitStoresAnswersAndReloadsList() {
		// Logging in makes the inquire screen offer real-name submission and puts userid u1 into
		// the stored answer.
		login("zhangsan", "123456");
		QuestionnaireActivity list = Robolectric.buildActivity(QuestionnaireActivity.class,
				new Intent()).setup().get();
		waitFor(list.listView, View.VISIBLE);
		// Row 0 starts InquireActivity for a result; the recorded intent is reused to build that
		// screen and later to deliver its result back to the list.
		clickRow(list.listView, 0);
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals("w1", started.intent.getStringExtra("fid"));

		InquireActivity inquire = openInquire(started.intent);
		assertEquals("实名提交", text(inquire, R.id.inquire_action_button));
		// Option 1 of problem 0 is child 2 of its RadioGroup, because choose skips the dividers.
		choose(inquire, 0, 1);
		((EditText) problem(inquire, 2).findViewById(R.id.item_inquire_content3)).setText("多开展法律讲座");
		click(inquire, R.id.inquire_action_button);
		confirm();
		waitForFinish(inquire);

		// The same 206 is handed back to the list below to trigger its reload.
		assertEquals(206, shadowOf(inquire).getResultCode());
		JsonObject answer = lastAnswer();
		assertEquals("u1", answer.get("userid").getAsString());
		assertEquals("0", answer.get("sfsm").getAsString());
		// tmStr is a JSON string inside the record; parsing both sides compares structure, so
		// spacing and key order within each object don't matter while array order still does.
		assertEquals(JsonParser.parseString("[{\"fid\":\"w1t1\",\"dtnr\":\"w1t1x2\"},"
				+ "{\"fid\":\"w1t3\",\"dtnr\":\"多开展法律讲座\"}]"), JsonParser.parseString(answer.get("tmStr").getAsString()));

		shadowOf(list).receiveResult(started.intent, 206, null);
		// Checking isEmpty first keeps get(0) from throwing while the reloaded list is still
		// empty; up to 50 steps are allowed for cyzt to read 0.
		for (int i = 0; i < 50 && (list.questionnaires.isEmpty() || list.questionnaires.get(0).getCyzt() != 0); i++) {
			step();
		}
		assertEquals(0, list.questionnaires.get(0).getCyzt());
	}

	/** 未登录：必答题没答只提示；匿名提交先选区域，存下区域和 sfsm 1；同一设备再交只提示已提交过 */
	@Test
	public void anonymousSubmitNeedsAnswersAreaAndOnlyOnce() {
		// Without login the same fid opens with the login-prompt button and goes through anonymous
		// submission.
		InquireActivity inquire = openInquire(new Intent().putExtra("fid", "w1"));
		assertEquals("登录后提交", text(inquire, R.id.inquire_action_button));
		// With the required question unanswered, the click must only toast inquire_reply.
		click(inquire, R.id.inquire_action_layout);
		assertEquals(string(R.string.inquire_reply), waitForToast(string(R.string.inquire_reply)));
		// Subtracting the dialogs without a confirmText view leaves the confirm-style dialogs;
		// zero means no confirmation was offered.
		assertEquals(0, ShadowDialog.getShownDialogs().size() - loadingDialogs());

		choose(inquire, 0, 0);
		submitAnonymously(inquire);
		waitForFinish(inquire);
		JsonObject answer = lastAnswer();
		assertFalse(answer.has("userid"));
		assertEquals("1", answer.get("sfsm").getAsString());
		// The city, area and county codes come from picking the first item at each level in
		// submitAnonymously, so they follow the first entries of the area data.
		assertEquals("320600", answer.get("city").getAsString());
		assertEquals("320602", answer.get("area").getAsString());
		assertEquals("320602001", answer.get("county").getAsString());

		// A second anonymous submit of w1 from the same device must be refused.
		InquireActivity again = openInquire(new Intent().putExtra("fid", "w1"));
		choose(again, 0, 0);
		submitAnonymously(again);
		assertEquals("您已提交过该问卷", waitForToast("您已提交过该问卷"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(again.isFinishing());
		// lastAnswer still equal to the first record proves nothing new was stored.
		assertEquals(answer, lastAnswer());
	}

	/** 答题时问卷结束了：提交被拒，提示并问是否重新提交 */
	@Test
	public void submitToEndedQuestionnaireOffersRetry() {
		login("zhangsan", "123456");
		InquireActivity inquire = openInquire(new Intent().putExtra("fid", "w1"));
		choose(inquire, 0, 0);
		// Setting wjzt to 2 on the stored w1 record after the screen has loaded ends the
		// questionnaire mid-answer, so only the submission sees the change.
		server.store().find("wjdc", "fid", "w1").addProperty("wjzt", 2);
		click(inquire, R.id.inquire_action_button);
		confirm();
		assertEquals("问卷已结束，不能提交", waitForToast("问卷已结束，不能提交"));
		// The retry prompt is the newest dialog; its content is the tips string and the screen
		// stays open.
		Dialog retry = ShadowDialog.getLatestDialog();
		assertTrue(retry.isShowing());
		assertEquals(string(R.string.tips), ((TextView) retry.findViewById(R.id.content)).getText().toString());
		assertFalse(inquire.isFinishing());
	}

	/** 问卷页显示问卷头部和每道题；作答后返回：先问是否离开，确认才关闭；分享带问卷的分享页地址 */
	@Test
	public void leavingWithAnswersAsksFirstAndShareLinksQuestionnaire() {
		InquireActivity inquire = openInquire(new Intent().putExtra("fid", "w1"));
		assertEquals("社区矛盾纠纷调解满意度调查", text(inquire, R.id.inquire_name));
		assertEquals("2016-06-20", text(inquire, R.id.inquire_create_time));
		assertEquals("进行中", text(inquire, R.id.inquire_status));
		// One child of inquire_problems per question of the seeded w1.
		assertEquals(3, ((ViewGroup) inquire.findViewById(R.id.inquire_problems)).getChildCount());
		assertEquals("1、（单选）您是否接受过社区人民调解？*",
				((TextView) problem(inquire, 0).findViewById(R.id.item_inquire_name)).getText().toString());
		inquire.findViewById(R.id.tv_share).performClick();
		// The started intent wraps the send intent in EXTRA_INTENT; only the path and wjid are
		// checked, so the host part may vary.
		Intent send = shadowOf(inquire).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/business/pawstp/wjdcfx/fxBqdc_App.html?wjid=w1"));

		// Having an answer makes back ask first; nothing finishes until the inquire_warning dialog
		// is confirmed.
		choose(inquire, 0, 0);
		click(inquire, R.id.tv_back);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(string(R.string.inquire_warning), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		assertFalse(inquire.isFinishing());
		confirm();
		assertTrue(inquire.isFinishing());
	}

	/** 我的问卷：未登录时提示登录；21 份答过的，查看更多接上最早的一份，下拉刷新把新答的放在最前并收起头部 */
	@Test
	public void myQuestionnairesPageAndRefresh() throws Exception {
		// u1 has answered all 21 questionnaires, which carry wjzt 2, so My Questionnaires has 21
		// entries to page through.
		JsonArray answers = new JsonArray();
		for (int i = 1; i <= 21; i++) {
			answers.add(answer(String.format("q%02d", i)));
		}
		restartWith(questionnaires(21, 2), answers);
		MainActivity main = openMinePage();
		// Before login, the yx_area entry only shows a dialog asking to log in.
		click(main, R.id.yx_area);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.message_need_login_questionpage),
				((TextView) prompt.findViewById(R.id.content)).getText().toString());

		login("zhangsan", "123456");
		MyQuestionnaireActivity activity = Robolectric.buildActivity(MyQuestionnaireActivity.class,
				new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(list, View.VISIBLE);
		assertEquals("我的问卷", activity.getTitleView().getText().toString());
		assertEquals(20, rowCount(list));
		clickMore(list);
		waitForRows(list, 21);
		assertEquals("问卷01", rowText(list, 20, R.id.name_textView));

		// A newer questionnaire plus u1's answer to it, dated after all others, so the refresh
		// puts it first.
		server.store().add("wjdc", questionnaire("new", "2016-02-01 08:00:00", 2));
		server.store().add("wjdc_answers", answer("new"));
		pullDown(list);
		waitForRows(list, 22);
		assertEquals("问卷new", rowText(list, 0, R.id.name_textView));
		// A zero header content height shows the pull-to-refresh header collapsed again after the
		// reload.
		assertEquals(0, list.findViewById(R.id.refresh_header_content).getLayoutParams().height);
	}

	/**
	 * 首页“问卷调查”第一个标签列出进行中的问卷；开奖信息：点一行打开中奖公告，显示开奖内容和获奖名单；
	 * 分享带中奖名单页地址；返回关闭；未开奖的问卷只提示
	 */
	@Test
	public void prizeOpensFromDrawTab() {
		// This test keeps the default seed, whose first tab lists its two ongoing questionnaires.
		QuestionnaireActivity list = Robolectric.buildActivity(QuestionnaireActivity.class,
				new Intent()).setup().get();
		waitFor(list.listView, View.VISIBLE);
		assertEquals("问卷调查", list.getTitleView().getText().toString());
		assertEquals(Arrays.asList("社区矛盾纠纷调解满意度调查", "法治宣传进社区活动问卷"), rowTexts(list.listView, R.id.name));
		((ViewGroup) list.findViewById(R.id.layout_selector_tabs)).getChildAt(2).performClick();
		// Tab 2 lists drawn questionnaires; the default seed has exactly one.
		waitForRows(list.listView, 1);
		assertEquals("已开奖", rowText(list.listView, 0, R.id.publish_state));
		clickRow(list.listView, 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(PrizeActivity.class.getName(), started.getComponent().getClassName());

		PrizeActivity prize = Robolectric.buildActivity(PrizeActivity.class, started).setup().get();
		ViewGroup winners = (ViewGroup) prize.findViewById(R.id.layout_recipients);
		// Winner rows appear only after the server replies, so the loop polls up to 50 steps until
		// the first one exists.
		for (int i = 0; i < 50 && winners.getChildCount() == 0; i++) {
			step();
		}
		assertEquals("平安南通建设群众安全感调查", text(prize, R.id.tv_title));
		assertEquals("2016-05-31", text(prize, R.id.tv_zjsj));
		assertEquals("话费充值卡50元", text(prize, R.id.tv_prize));
		assertEquals(2, winners.getChildCount());
		assertEquals("张**", ((TextView) winners.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		prize.findViewById(R.id.title_share).performClick();
		Intent send = shadowOf(prize).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/business/pawstp/wjdcfx/fxZjmd_App.html?wjid=w3"));
		click(prize, R.id.title_close);
		assertTrue(prize.isFinishing());

		// w1 has not been drawn, so its prize screen only shows a toast.
		Robolectric.buildActivity(PrizeActivity.class, new Intent().putExtra("fid", "w1")).setup();
		assertEquals("该问卷尚未开奖", waitForToast("该问卷尚未开奖"));
	}

	/** 用给定的问卷和答卷（其余照 seed.json）重启服务端替身 */
	void restartWith(JsonArray questionnaires, JsonArray answers) throws IOException {
		// The seed file supplies every table, and only wjdc and wjdc_answers are replaced; the
		// running server is stopped before a new one starts with the merged JSON.
		JsonObject seed = JsonParser.parseString(StubServer.readSeedFile()).getAsJsonObject();
		seed.add("wjdc", questionnaires);
		seed.add("wjdc_answers", answers);
		server.stop();
		restartServer(seed.toString());
	}

	/** count 份问卷 q01..，状态 wjzt，q01 最早 */
	static JsonArray questionnaires(int count, int wjzt) {
		JsonArray list = new JsonArray();
		// fid and day share i, so q01 is 1 January and q21 is 21 January; the day is not wrapped,
		// so the dates are real only while count is at most 31.
		for (int i = 1; i <= count; i++) {
			list.add(questionnaire(String.format("q%02d", i), String.format("2016-01-%02d 08:00:00", i), wjzt));
		}
		return list;
	}

	/**
	 * Builds one wjdc record. The name drops every q from fid, so q07 gives 问卷07 and new gives 问卷新
	 * is not produced but 问卷new, and the empty tmlist gives the record no questions.
	 */
	static JsonObject questionnaire(String fid, String fbsj, int wjzt) {
		JsonObject record = new JsonObject();
		record.addProperty("fid", fid);
		record.addProperty("name", "问卷" + fid.replace("q", ""));
		record.addProperty("content", "");
		record.addProperty("fbsj", fbsj);
		record.addProperty("wjzt", wjzt);
		record.addProperty("islottery", 1);
		record.add("tmlist", new JsonArray());
		return record;
	}

	/** zhangsan（u1）对问卷 wjid 的答卷 */
	static JsonObject answer(String wjid) {
		JsonObject record = new JsonObject();
		record.addProperty("wjid", wjid);
		record.addProperty("userid", "u1");
		// The empty JSON array string, so the answer carries no per-question content.
		record.addProperty("tmStr", "[]");
		return record;
	}

	/**
	 * The newest wjdc_answers record is last in the list; an empty table makes get(-1) throw
	 * IndexOutOfBoundsException.
	 */
	JsonObject lastAnswer() {
		List<JsonObject> answers = server.store().list("wjdc_answers");
		return answers.get(answers.size() - 1);
	}

	/** 列表的行数（不含头尾） */
	static int rowCount(ListView list) {
		// The adapter's count includes header and footer views, so both are subtracted: one
		// header, one footer and 20 rows give 22 - 1 - 1 = 20.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static void waitForRows(ListView list, int rows) {
		// Polls up to 50 steps, then asserts, so a timeout fails with the actual count rather than
		// hanging.
		for (int i = 0; i < 50 && rowCount(list) != rows; i++) {
			step();
		}
		assertEquals(rows, rowCount(list));
	}

	/** 第 row 行（不含头部）里 id 的文字 */
	static String rowText(ListView list, int row, int id) {
		// Adapter positions count the header views, so row is shifted by getHeaderViewsCount; a
		// null convertView makes the adapter build a fresh view to read from.
		View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String rowName(ListView list, int row) {
		return rowText(list, row, R.id.name);
	}

	static InquireActivity openInquire(Intent intent) {
		InquireActivity inquire = Robolectric.buildActivity(InquireActivity.class, intent).setup().get();
		// Returns only once inquire_progress is visible, before callers touch questions or
		// buttons.
		waitFor(inquire.findViewById(R.id.inquire_progress), View.VISIBLE);
		return inquire;
	}

	static View problem(InquireActivity inquire, int index) {
		// index counts the question views of inquire_problems in display order.
		return ((ViewGroup) inquire.findViewById(R.id.inquire_problems)).getChildAt(index);
	}

	/** 单选题 index 选第 option 项（选项之间夹着分隔线） */
	static void choose(InquireActivity inquire, int index, int option) {
		RadioGroup group = (RadioGroup) problem(inquire, index).findViewById(R.id.item_inquire_content);
		// Option 0 clicks child 0 and option 1 clicks child 2.
		group.getChildAt(option * 2).performClick();
	}

	/** 点确认对话框的确定 */
	static void confirm() {
		// Always acts on the newest dialog, so callers must have just opened the confirm dialog;
		// one step follows so the click's work can run.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmText).performClick();
		step();
	}

	/** 加载中对话框的个数（已显示过的） */
	static int loadingDialogs() {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Confirm-style dialogs contain confirmText; every shown dialog without it is counted
			// as loading.
			if (dialog.findViewById(R.id.confirmText) == null) {
				count++;
			}
		}
		return count;
	}

	/** 匿名提交：在区域页逐级选第一项直到选完，带回区域后确认 */
	static void submitAnonymously(InquireActivity inquire) {
		// With an answer chosen and no login, the action starts AreaTreeActivity instead of
		// submitting.
		Intent started = clickAndGetStarted(inquire, R.id.inquire_action_layout);
		assertEquals(AreaTreeActivity.class.getName(), started.getComponent().getClassName());
		AreaTreeActivity area = Robolectric.buildActivity(AreaTreeActivity.class, started).setup().get();
		ListView areas = (ListView) area.findViewById(R.id.area_list);
		Object clicked = null;
		// Each level loads a new list; its first item is clicked only when it differs from the
		// last one clicked, so a stale list is not clicked twice, and the loop ends when the area
		// screen finishes or after 100 steps.
		for (int i = 0; i < 100 && !area.isFinishing(); i++) {
			step();
			if (areas.getAdapter().getCount() > 0 && !areas.getAdapter().getItem(0).equals(clicked)) {
				clicked = areas.getAdapter().getItem(0);
				areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
			}
		}
		// The area screen's own result intent is delivered as RESULT_OK, then the submit confirm
		// dialog is accepted.
		shadowOf(inquire).receiveResult(started, Activity.RESULT_OK, shadowOf(area).getResultIntent());
		confirm();
	}
}
