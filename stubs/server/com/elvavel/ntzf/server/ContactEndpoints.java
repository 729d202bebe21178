/* Part of the stand-in for the app's backend server: the contact directory (list by post, search). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录（要登录）：按岗位分组的全部人员（ServerConfig.txlListUrl）、按关键字分页查询（searchTxlUrl）。
 * 人员在集合 "txl"：fid、gwmc（岗位名称，即分组）、username、dw（单位）、mobilephone、telephone、tx（头像地址）。
 */
public class ContactEndpoints implements Endpoints {

	/** 回复中一个人的字段 */
	static final String[] PERSON_FIELDS = { "username", "dw", "mobilephone", "telephone", "tx" };

	/** 查询时比对的字段 */
	static final String[] SEARCH_FIELDS = { "username", "dw", "mobilephone", "telephone" };

	@Override
	public void register(final StubServer server) {
		// 通讯录：按岗位分组，组和组内人员按记录的先后；无参数
		server.route("/phone/txl/getTxlList", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
				for (JsonObject record : server.store().list("txl")) {
					String post = record.get("gwmc").getAsString();
					JsonArray members = groups.get(post);
					if (members == null) {
						members = new JsonArray();
						groups.put(post, members);
					}
					members.add(person(record));
				}
				JsonArray data = new JsonArray();
				for (Map.Entry<String, JsonArray> entry : groups.entrySet()) {
					JsonObject group = new JsonObject();
					group.addProperty("name", entry.getKey());
					group.add("postuserdto", entry.getValue());
					data.add(group);
				}
				return StubServer.ok("", data);
			}
		});
		// 查询：姓名、单位、手机或电话含 keyword 的人员；pagesize 条一页，pagenum 从 1 起
		server.route("/phone/txl/searchTxl", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String keyword = call.param("keyword") == null ? "" : call.param("keyword");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("txl")) {
					for (String field : SEARCH_FIELDS) {
						JsonElement value = record.get(field);
						if (value != null && !value.isJsonNull()
								&& value.getAsString().contains(keyword)) {
							found.add(record);
							break;
						}
					}
				}
				int pageSize = call.param("pagesize") == null ? 20 : Integer.parseInt(call.param("pagesize"));
				int pageNum = call.param("pagenum") == null ? 1 : Integer.parseInt(call.param("pagenum"));
				JsonArray data = new JsonArray();
				for (int i = (pageNum - 1) * pageSize; i < found.size() && i < pageNum * pageSize; i++) {
					data.add(person(found.get(i)));
				}
				return StubServer.ok("", data);
			}
		});
	}

	/** 回复中的一个人 */
	static JsonObject person(JsonObject record) {
		JsonObject item = new JsonObject();
		for (String field : PERSON_FIELDS) {
			if (record.has(field)) {
				item.add(field, record.get(field).deepCopy());
			}
		}
		return item;
	}
}
