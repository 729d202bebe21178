/* Part of the stand-in for the app's backend server: news (home banner, list, detail, sub-categories). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻（通稿发布）：首页轮播（ServerConfig.tgfbSyzsUrl）、新闻列表（tgfbListUrl）、新闻详情（tgfbDetailUrl）、
 * 新闻小类（tgfbxlByCodeAndTypeUrl）。
 * 新闻在集合 "tgfb"：fid、xwbt（标题）、xwjj（简介）、xwnr（正文 HTML）、fileUrl（图片地址，可空）、
 * fbsj、createdtm（yyyy-MM-dd HH:mm:ss）、xwfl（所属小类的 code）、syzs（"1" 在首页轮播显示）。
 * 小类在集合 "tgfbxl"：type（字典类型，如 "2050"）、fcode（所属大类 code）、code、name。
 */
public class NewsEndpoints implements Endpoints {

	/** 按发布时间、创建时间从新到旧 */
	static final Paged NEWS = new Paged("fbsj", "createdtm");

	@Override
	public void register(final StubServer server) {
		// 首页轮播：syzs 为 "1" 的新闻，新的在前；无参数
		server.route("/phone/tgfb/queryTgfbSyzs", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("tgfb")) {
					if (record.has("syzs") && "1".equals(record.get("syzs").getAsString())) {
						found.add(record);
					}
				}
				NEWS.sort(found);
				JsonArray data = new JsonArray();
				for (JsonObject record : found) {
					data.add(listItem(record));
				}
				return StubServer.ok("", data);
			}
		});
		// 新闻列表：xwfl 小类（空为全部）；rows 条；code "0" 取 fbsj/createdtm 之前的（首次加载时两者为空，取最新的），
		// code "1" 取之后的（下拉刷新）
		server.route("/phone/tgfb/queryTgfbList", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String xwfl = call.param("xwfl");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("tgfb")) {
					if (xwfl != null && xwfl.length() > 0
							&& !xwfl.equals(record.get("xwfl").getAsString())) {
						continue;
					}
					found.add(record);
				}
				int rows = call.param("rows") == null ? 20 : Integer.parseInt(call.param("rows"));
				JsonArray data = new JsonArray();
				for (JsonObject record : NEWS.page(found, "1".equals(call.param("code")), rows,
						call.param("fbsj"), call.param("createdtm"))) {
					data.add(listItem(record));
				}
				return StubServer.ok("", data);
			}
		});
		// 新闻详情：fid；新闻放在回复的 dtxwBean 里
		server.route("/phone/tgfb/queryTgfbDetail", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("tgfb", "fid", call.param("fid"));
				if (record == null) {
					return StubServer.fail("新闻不存在");
				}
				JsonObject reply = StubServer.ok("", null);
				reply.add("dtxwBean", record.deepCopy());
				return reply;
			}
		});
		// 新闻小类：type 字典类型，code 大类（不传为该类型的全部小类）
		server.route("/phone/tgfb/getTgfbxlByCodeAndType", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String type = call.param("type");
				String code = call.param("code");
				JsonArray data = new JsonArray();
				for (JsonObject record : server.store().list("tgfbxl")) {
					if (type != null && !type.equals(record.get("type").getAsString())) {
						continue;
					}
					if (code != null && !code.equals(record.get("fcode").getAsString())) {
						continue;
					}
					JsonObject item = new JsonObject();
					item.addProperty("code", record.get("code").getAsString());
					item.addProperty("name", record.get("name").getAsString());
					data.add(item);
				}
				return StubServer.ok("", data);
			}
		});
	}

	/** 列表中的一条：不含正文 */
	static JsonObject listItem(JsonObject record) {
		JsonObject item = new JsonObject();
		for (String field : new String[] { "fid", "xwbt", "xwjj", "fileUrl", "fbsj", "createdtm" }) {
			if (record.has(field)) {
				item.add(field, record.get(field).deepCopy());
			}
		}
		return item;
	}
}
