/* Part of the stand-in for the app's backend server: mediation disputes (dictionaries, list and paging, save, detail). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 矛盾纠纷调解：字典（ServerConfig.xmDictionaryByFcodeUrl）、纠纷列表第一页（tjjfListUrl）、下拉刷新（tjjfListByYxhUrl）、
 * 加载更多（tjjfListByXlUrl）、保存（saveTjjfUrl）、纠纷详情（tjjfXxUrl）。
 * 字典项在集合 "xm_dictionary"：fcode（1009 发生地点，2025 纠纷类型，2026 调解状态，2027 纠纷等级）、code、name。
 * 纠纷在集合 "tjjf"：fid、sjmc、sfsj、fsdd/fsddmc、sjdd、jflx/jflxmc、jfdj/jfdjmc、sfzd、sfjj、sftjzzjr（"0" 否，"1" 是）、
 * tjzt（1 录入，2 审核）/tjztmc、ssrs、ssje、tjdsrlist（当事人 ClientBean）、jfssjsqsx、sqyj、jdyj、sgzxyj、qfgldps、bmyj、
 * createdtm（yyyy-MM-dd HH:mm:ss）。
 */
public class MediationEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		// 字典：fcode 下的全部字典项
		server.route("/phone/xmgl/getdictionaryByFcode", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return dictionary(server, "xm_dictionary", call.param("fcode"));
			}
		});
		// 纠纷列表第一页：按 fsdd、jflx、tjzt 筛选（没有的参数不筛选），pagesize 条
		server.route("/phone/tjjf/getTjjfList", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return page(server, call, null, null);
			}
		});
		// 下拉刷新：创建时间晚于 createdtm 的纠纷
		server.route("/phone/tjjf/getTjjfListByYxh", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return page(server, call, null, call.param("createdtm"));
			}
		});
		// 加载更多：创建时间早于 createdtm 的纠纷（zxtjzt 只表明是加载更多）
		server.route("/phone/tjjf/getTjjfListByXl", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return page(server, call, call.param("zxtjzt"), call.param("createdtm"));
			}
		});
		// 保存纠纷：tjdsrlist 是当事人的 JSON 数组，各编码的名称取自字典
		server.route("/phone/tjjf/saveTjjf", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = new JsonObject();
				for (String field : new String[] {"sjmc", "sfsj", "fsdd", "sjdd", "jflx", "jfdj", "sfzd", "sfjj",
						"sftjzzjr", "ssrs", "ssje", "jfssjsqsx", "sqyj", "jdyj", "sgzxyj", "qfgldps", "bmyj"}) {
					record.addProperty(field, call.param(field));
				}
				record.addProperty("tjzt", Integer.parseInt(call.param("tjzt")));
				record.add("tjdsrlist", JsonParser.parseString(call.param("tjdsrlist")));
				record.addProperty("fsddmc", name(server, "xm_dictionary", "1009", call.param("fsdd")));
				record.addProperty("jflxmc", name(server, "xm_dictionary", "2025", call.param("jflx")));
				record.addProperty("jfdjmc", name(server, "xm_dictionary", "2027", call.param("jfdj")));
				record.addProperty("tjztmc", name(server, "xm_dictionary", "2026", call.param("tjzt")));
				record.addProperty("createdtm", ShowEndpoints.now());
				server.store().add("tjjf", record);
				return StubServer.ok("保存成功", null);
			}
		});
		// 纠纷详情：fid
		server.route("/phone/tjjf/getTjjfXx", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("tjjf", "fid", call.param("fid"));
				if (record == null) {
					return StubServer.fail("该纠纷不存在");
				}
				return StubServer.ok("", record.deepCopy());
			}
		});
	}

	/**
	 * 按 fsdd、jflx、tjzt 筛选后从新到旧的纠纷，至多 pagesize 条。createdtm 为 null 时从头开始；zxtjzt 为 null 时取创建时间晚于
	 * createdtm 的，否则取早于它的。
	 */
	static JsonObject page(StubServer server, Call call, String zxtjzt, String createdtm) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject record : server.store().list("tjjf")) {
			if (matches(record, "fsdd", call.param("fsdd"))
					&& matches(record, "jflx", call.param("jflx"))
					&& matches(record, "tjzt", call.param("tjzt"))
					&& (createdtm == null || after(record, zxtjzt, createdtm))) {
				found.add(record);
			}
		}
		sort(found);
		int pageSize = QuestionnaireEndpoints.pageSize(call);
		JsonArray data = new JsonArray();
		for (int i = 0; i < found.size() && i < pageSize; i++) {
			data.add(found.get(i).deepCopy());
		}
		return StubServer.ok("", data);
	}

	static boolean after(JsonObject record, String zxtjzt, String createdtm) {
		int byTime = record.get("createdtm").getAsString().compareTo(createdtm);
		return zxtjzt == null ? byTime > 0 : byTime < 0;
	}

	/** 字典（集合 collection）fcode 下编码为 code 的名称，没有为 null */
	static String name(StubServer server, String collection, String fcode, String code) {
		for (JsonObject record : server.store().list(collection)) {
			if (record.get("fcode").getAsString().equals(fcode) && record.get("code").getAsString().equals(code)) {
				return record.get("name").getAsString();
			}
		}
		return null;
	}

	/** 参数为空时不筛选，否则记录的字段须等于它 */
	static boolean matches(JsonObject record, String field, String value) {
		if (value == null || value.length() == 0) {
			return true;
		}
		JsonElement element = record.get(field);
		return element != null && !element.isJsonNull() && element.getAsString().equals(value);
	}

	/** 按创建时间从新到旧（下拉刷新以第一条、加载更多以最后一条的 createdtm 为界） */
	static void sort(List<JsonObject> records) {
		Collections.sort(records, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return b.get("createdtm").getAsString().compareTo(a.get("createdtm").getAsString());
			}
		});
	}

	/** 字典：集合 collection 中 fcode 下的全部字典项（code、name） */
	static JsonObject dictionary(StubServer server, String collection, String fcode) {
		JsonArray data = new JsonArray();
		for (JsonObject record : server.store().list(collection)) {
			if (record.get("fcode").getAsString().equals(fcode)) {
				JsonObject item = new JsonObject();
				item.add("code", record.get("code").deepCopy());
				item.add("name", record.get("name").deepCopy());
				data.add(item);
			}
		}
		return StubServer.ok("", data);
	}
}
