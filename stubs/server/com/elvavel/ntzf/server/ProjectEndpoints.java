/* Part of the stand-in for the app's backend server: volunteer projects (search and detail). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿项目：最新项目（ServerConfig.zxxmUrl 及 …ByXlUrl 刷新、…ByYxhUrl 加载更多）、正在招募（wdzmUrl 等，
 * 只含 xmzt 为 1 的）、项目详情（xmxqByXmidUrl）。
 * 项目在集合 "xm"：xmid、xmmc（名称）、bmkssj（报名开始时间）、createdtm（yyyy-MM-dd HH:mm:ss）、xmzt（1 招募中）、
 * lmid（所属联盟）。列表按 bmkssj、createdtm 从新到旧；参数 pagesize、xmmc（名称包含）、lmid，
 * 游标 bmkssj/createdtm 为列表中的一条。
 */
public class ProjectEndpoints implements Endpoints {

	/** 按报名开始时间、创建时间从新到旧 */
	static final Paged PROJECTS = new Paged("bmkssj", "createdtm");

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
				return StubServer.ok("", PROJECTS.page(found, newer, Integer.parseInt(call.param("pagesize")),
						call.param("bmkssj"), call.param("createdtm")));
			}
		});
	}
}
