/* Part of the stand-in for the app's backend server: volunteer projects (search and detail). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 志愿项目：最新项目（ServerConfig.zxxmUrl 及 …ByXlUrl 刷新、…ByYxhUrl 加载更多）、正在招募（wdzmUrl 等，
 * 只含 xmzt 为 1 的）、项目详情（xmxqByXmidUrl）。
 * 项目在集合 "xm"：xmid、xmmc（名称）、bmkssj（报名开始时间）、createdtm（yyyy-MM-dd HH:mm:ss）、xmzt（1 招募中）、
 * lmid（所属联盟）。列表按 bmkssj、createdtm 从新到旧；参数 pagesize、xmmc（名称包含）、lmid，
 * 游标 bmkssj/createdtm 为列表中的一条。
 */
public class ProjectEndpoints implements Endpoints {

	/** 按排序键从新到旧分页 */
	abstract static class Paged {

		/** 记录的排序键，越大越新 */
		abstract String key(JsonObject record);

		/**
		 * cursor 为空取最新的 size 条；newer 取比 cursor 新、紧挨着它的 size 条，否则取比它旧的 size 条
		 */
		List<JsonObject> page(List<JsonObject> records, final String cursor, boolean newer, int size) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject record : records) {
				int c = cursor == null ? -1 : key(record).compareTo(cursor);
				if (cursor == null || (newer ? c > 0 : c < 0)) {
					found.add(record);
				}
			}
			Collections.sort(found, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return key(b).compareTo(key(a));
				}
			});
			int start = newer && found.size() > size ? found.size() - size : 0;
			return found.subList(start, Math.min(found.size(), start + size));
		}
	}

	static final Paged PROJECTS = new Paged() {
		@Override
		String key(JsonObject record) {
			return record.get("bmkssj").getAsString() + "|" + record.get("createdtm").getAsString();
		}
	};

	@Override
	public void register(final StubServer server) {
		list(server, "/phone/xmgl/getZxxm", false, false);
		list(server, "/phone/xmgl/getZxxmByXl", false, true);
		list(server, "/phone/xmgl/getZxxmByYxh", false, false);
		list(server, "/phone/xmgl/getWdzm", true, false);
		list(server, "/phone/xmgl/getWdzmByXl", true, true);
		list(server, "/phone/xmgl/getWdzmByYxh", true, false);
		// 详情：xmid
		server.route("/phone/xmgl/getXmxqByXmid", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("xm", "xmid", call.param("xmid"));
				return record == null ? StubServer.fail("项目不存在") : StubServer.ok("", record);
			}
		});
	}

	/** 项目列表：recruiting 只列招募中的；newer 取游标之后的（刷新），否则之前的 */
	private static void list(final StubServer server, String path, final boolean recruiting, final boolean newer) {
		server.route(path, false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String xmmc = call.param("xmmc");
				String lmid = call.param("lmid");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("xm")) {
					if ((recruiting && record.get("xmzt").getAsInt() != 1)
							|| (xmmc != null && !record.get("xmmc").getAsString().contains(xmmc))
							|| (lmid != null && !lmid.equals(record.get("lmid").getAsString()))) {
						continue;
					}
					found.add(record);
				}
				String cursor = call.param("bmkssj") == null ? null
						: call.param("bmkssj") + "|" + call.param("createdtm");
				return StubServer.ok("", PROJECTS.page(found, cursor, newer, Integer.parseInt(call.param("pagesize"))));
			}
		});
	}
}
