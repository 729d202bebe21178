/* Part of the stand-in for the app's backend server: mediation disputes (dictionaries, list, detail). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 矛盾纠纷调解：字典（ServerConfig.xmDictionaryByFcodeUrl）、纠纷列表第一页（tjjfListUrl）、纠纷详情（tjjfXxUrl）。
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
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("tjjf")) {
					if (matches(record, "fsdd", call.param("fsdd"))
							&& matches(record, "jflx", call.param("jflx"))
							&& matches(record, "tjzt", call.param("tjzt"))) {
						found.add(record);
					}
				}
				sort(found);
				String size = call.param("pagesize");
				int pageSize = size == null ? 20 : Integer.parseInt(size);
				JsonArray data = new JsonArray();
				for (int i = 0; i < found.size() && i < pageSize; i++) {
					data.add(found.get(i).deepCopy());
				}
				return StubServer.ok("", data);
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

	/** 参数为空时不筛选，否则记录的字段须等于它 */
	static boolean matches(JsonObject record, String field, String value) {
		if (value == null || value.length() == 0) {
			return true;
		}
		JsonElement element = record.get(field);
		return element != null && !element.isJsonNull() && element.getAsString().equals(value);
	}

	/** 调解状态从小到大，同状态按创建时间从新到旧（加载更多以最后一条的 tjzt、createdtm 为界） */
	static void sort(List<JsonObject> records) {
		Collections.sort(records, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int byState = a.get("tjzt").getAsInt() - b.get("tjzt").getAsInt();
				if (byState != 0) {
					return byState;
				}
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
