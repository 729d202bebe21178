/* Part of the stand-in for the app's backend server: questionnaires (lists, detail, prize draw, answers). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 问卷调查：问卷列表（ServerConfig.allWjdcUrl 及下拉刷新、查看更多）、开奖列表（allKjxxUrl 等）、
 * 问卷详情（wjdcByWjidUrl）、开奖信息（kjxxByWjidUrl）、提交答卷（submitWjdcUrl）。
 * 问卷在集合 "wjdc"：fid、name、content、fbsj（发布时间 yyyy-MM-dd HH:mm:ss）、wjzt（1 进行中，2/3 已结束）、
 * islottery（0 有抽奖）、kjsj（开奖时间）、jpnr、ljfs、hjyh（中奖用户 xm、sjhm）、
 * tmlist（题目 fid、tmlx、tmnr、isbd、xxlist（选项 fid、xxnr））。
 * 答卷在集合 "wjdc_answers"：wjid、userid（登录用户的 fid，匿名未登录时没有）、sjwym（设备号）、sfsm、
 * city/area/county、tmStr（[{fid 题目, dtnr 答案}]）。
 * 参与状态 cyzt（0 已参与，1 未参与）和题目上的已答内容按当前登录用户的答卷算出。
 */
public class QuestionnaireEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		// 问卷列表：code 0 全部（type 0 进行中，1 已结束），code 1 我参与的（要登录）；pagesize 条
		list(server, "/phone/wjdc/getAllWjdc", false, 0);
		// 下拉刷新：同样的筛选，发布时间晚于 fbsj 的
		list(server, "/phone/wjdc/getAllWjdcByXl", false, 1);
		// 查看更多：同样的筛选和顺序，排在最后一行（zxwjzt、fbsj）之后的
		list(server, "/phone/wjdc/getAllWjdcByYxh", false, 2);
		// 开奖信息：已开奖（有 kjsj）的，开奖时间从新到旧；ByXl 晚于 kjsj，ByYxh 早于 kjsj
		list(server, "/phone/wjdc/getAllKjxx", true, 0);
		list(server, "/phone/wjdc/getAllKjxxByXl", true, 1);
		list(server, "/phone/wjdc/getAllKjxxByYxh", true, -1);
		// 提交答卷：fid、sjwym（设备号）、sfsm（0 实名，1/2 匿名）、city/area/county、tmStr
		server.route("/phone/wjdc/tjWjdc", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("wjdc", "fid", call.param("fid"));
				if (record == null) {
					return StubServer.fail("问卷不存在");
				}
				if (record.get("wjzt").getAsInt() != 1) {
					return StubServer.fail("问卷已结束，不能提交");
				}
				if (answer(server, record, call.user) != null
						|| call.user == null && deviceAnswered(server, record, call.param("sjwym"))) {
					JsonObject reply = StubServer.fail("您已提交过该问卷");
					reply.addProperty("errorcode", "01300002");
					return reply;
				}
				JsonObject answer = new JsonObject();
				answer.addProperty("wjid", record.get("fid").getAsString());
				if (call.user != null) {
					answer.addProperty("userid", call.user.get("fid").getAsString());
				}
				for (String field : new String[] { "sjwym", "sfsm", "city", "area", "county", "tmStr" }) {
					if (call.param(field) != null) {
						answer.addProperty(field, call.param(field));
					}
				}
				server.store().add("wjdc_answers", answer);
				return StubServer.ok("提交成功", null);
			}
		});
		// 问卷详情：wjid
		server.route("/phone/wjdc/getWjdcByWjid", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("wjdc", "fid", call.param("wjid"));
				if (record == null) {
					return StubServer.fail("问卷不存在");
				}
				return StubServer.ok("", detail(server, record, call.user));
			}
		});
		// 开奖信息：wjid
		server.route("/phone/wjdc/getKjxxByWjid", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("wjdc", "fid", call.param("wjid"));
				if (record == null) {
					return StubServer.fail("问卷不存在");
				}
				if (!record.has("kjsj")) {
					return StubServer.fail("该问卷尚未开奖");
				}
				JsonObject item = listItem(server, record, call.user);
				item.addProperty("jpnr", record.get("jpnr").getAsString());
				item.addProperty("ljfs", record.get("ljfs").getAsString());
				item.add("hjyh", record.get("hjyh").deepCopy());
				return StubServer.ok("", item);
			}
		});
	}

	/** 问卷列表（drawn 为 false，which 见 listReply）或开奖列表（after 见 drawnReply） */
	private static void list(final StubServer server, String path, final boolean drawn, final int which) {
		server.route(path, false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return drawn ? drawnReply(server, call, which) : listReply(server, call, which);
			}
		});
	}

	/** 进行中的在前，同状态按发布时间从新到旧 */
	static final Comparator<JsonObject> ORDER = new Comparator<JsonObject>() {
		@Override
		public int compare(JsonObject a, JsonObject b) {
			int byState = Math.min(a.get("wjzt").getAsInt(), 2) - Math.min(b.get("wjzt").getAsInt(), 2);
			if (byState != 0) {
				return byState;
			}
			return b.get("fbsj").getAsString().compareTo(a.get("fbsj").getAsString());
		}
	};

	/**
	 * 问卷列表的一页。which：0 第一页；1 发布时间晚于 fbsj 的；2 按列表顺序排在 zxwjzt、fbsj 那一行之后的。
	 * 没有 type 时不筛选，游标（fbsj、zxwjzt）不全时取第一页
	 */
	static JsonObject listReply(StubServer server, Call call, int which) {
		boolean mine = "1".equals(call.param("code"));
		if (mine && call.user == null) {
			return StubServer.fail("未登录或登录已过期，请重新登录");
		}
		if (!call.has("fbsj") || which == 2 && !call.has("zxwjzt")) {
			which = 0;
		}
		JsonObject last = new JsonObject();
		if (which == 2) {
			last.addProperty("wjzt", Integer.parseInt(call.param("zxwjzt")));
			last.addProperty("fbsj", call.param("fbsj"));
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject record : server.store().list("wjdc")) {
			int wjzt = record.get("wjzt").getAsInt();
			if (mine) {
				if (answer(server, record, call.user) == null) {
					continue;
				}
			} else if ("0".equals(call.param("type")) && wjzt != 1
					|| "1".equals(call.param("type")) && wjzt == 1) {
				continue;
			}
			if (which == 1 && record.get("fbsj").getAsString().compareTo(call.param("fbsj")) <= 0
					|| which == 2 && ORDER.compare(record, last) <= 0) {
				continue;
			}
			found.add(record);
		}
		Collections.sort(found, ORDER);
		return page(server, call, found);
	}

	/** 开奖信息的一页。after：0 第一页；1 开奖时间晚于 kjsj 的；-1 早于 kjsj 的（没有 kjsj 时取第一页） */
	static JsonObject drawnReply(StubServer server, Call call, int after) {
		if (!call.has("kjsj")) {
			after = 0;
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject record : server.store().list("wjdc")) {
			if (!record.has("kjsj")) {
				continue;
			}
			int byDraw = after == 0 ? 0 : record.get("kjsj").getAsString().compareTo(call.param("kjsj"));
			if (after != 0 && after * byDraw <= 0) {
				continue;
			}
			found.add(record);
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return b.get("kjsj").getAsString().compareTo(a.get("kjsj").getAsString());
			}
		});
		return page(server, call, found);
	}

	/** 前 pagesize 条，作为列表项回复 */
	static JsonObject page(StubServer server, Call call, List<JsonObject> found) {
		JsonArray data = new JsonArray();
		int size = pageSize(call);
		for (int i = 0; i < found.size() && i < size; i++) {
			data.add(listItem(server, found.get(i), call.user));
		}
		return StubServer.ok("", data);
	}

	/** 未登录时：这台设备（sjwym）是否答过这份问卷 */
	static boolean deviceAnswered(StubServer server, JsonObject questionnaire, String sjwym) {
		for (JsonObject record : server.store().list("wjdc_answers")) {
			if (record.get("wjid").getAsString().equals(questionnaire.get("fid").getAsString())
					&& record.has("sjwym") && record.get("sjwym").getAsString().equals(sjwym)) {
				return true;
			}
		}
		return false;
	}

	static int pageSize(Call call) {
		String size = call.param("pagesize");
		return size == null ? 20 : Integer.parseInt(size);
	}

	/** 用户对这份问卷的答卷，没有（或未登录）为 null */
	static JsonObject answer(StubServer server, JsonObject questionnaire, JsonObject user) {
		if (user == null) {
			return null;
		}
		String wjid = questionnaire.get("fid").getAsString();
		String userid = user.get("fid").getAsString();
		for (JsonObject record : server.store().list("wjdc_answers")) {
			if (record.get("wjid").getAsString().equals(wjid)
					&& record.has("userid") && record.get("userid").getAsString().equals(userid)) {
				return record;
			}
		}
		return null;
	}

	/** 列表中的一条：不含题目；显示用的时间取日期部分 */
	static JsonObject listItem(StubServer server, JsonObject record, JsonObject user) {
		JsonObject item = new JsonObject();
		for (String field : new String[] { "fid", "name", "content", "fbsj", "wjzt", "islottery", "kjsj" }) {
			if (record.has(field)) {
				item.add(field, record.get(field).deepCopy());
			}
		}
		item.addProperty("fbsjstr", record.get("fbsj").getAsString().substring(0, 10));
		if (record.has("kjsj")) {
			item.addProperty("kjsjstr", record.get("kjsj").getAsString().substring(0, 10));
		}
		item.addProperty("cyzt", answer(server, record, user) == null ? 1 : 0);
		return item;
	}

	/** 详情：加上题目；用户答过的，选项 sfbx 0 表示选了，填空题带 dtnr */
	static JsonObject detail(StubServer server, JsonObject record, JsonObject user) {
		JsonObject item = listItem(server, record, user);
		JsonObject answer = answer(server, record, user);
		JsonArray tmlist = record.get("tmlist").getAsJsonArray().deepCopy();
		for (JsonElement element : tmlist) {
			JsonObject problem = element.getAsJsonObject();
			String given = answer == null ? "" : answerOf(answer, problem.get("fid").getAsString());
			if (problem.get("tmlx").getAsInt() == 3) {
				problem.addProperty("dtnr", given);
			}
			if (problem.has("xxlist")) {
				for (JsonElement option : problem.get("xxlist").getAsJsonArray()) {
					String fid = option.getAsJsonObject().get("fid").getAsString();
					boolean chosen = problem.get("tmlx").getAsInt() == 1 ? given.equals(fid)
							: (";" + given).contains(";" + fid + ";");
					option.getAsJsonObject().addProperty("sfbx", chosen ? 0 : 1);
				}
			}
		}
		item.add("tmlist", tmlist);
		return item;
	}

	/** 答卷 tmStr 中某题的答案，没答为 "" */
	static String answerOf(JsonObject answer, String problemId) {
		for (JsonElement element : StubServer.gson.fromJson(answer.get("tmStr").getAsString(), JsonArray.class)) {
			JsonObject entry = element.getAsJsonObject();
			if (entry.get("fid").getAsString().equals(problemId)) {
				return entry.get("dtnr").getAsString();
			}
		}
		return "";
	}
}
