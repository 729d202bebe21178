/* Part of the stand-in for the app's backend server: the volunteer showcase (志愿者风采, 我的关注). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 志愿者风采：列表（ServerConfig.zyfcListUrl）、详情（zyfcDetailUrl）。
 * 记录在集合 "zyfc"：fid、name（标题）、sslm（所属联盟）、sbrq（上报日期，毫秒）、fileUrl（图片地址）、fwbnr（正文 HTML）。
 */
public class VolunteerFocusEndpoints implements Endpoints {

	/** 按上报日期从新到旧 */
	static final Paged FOCUS = new Paged("sbrq");

	@Override
	public void register(final StubServer server) {
		// 列表：新的在前，rows 条；code "0" 取 sbrq 之前的（sbrq 为空取最新的），code "1" 取 sbrq 之后紧挨着的（下拉刷新）
		server.route("/phone/zyfc/queryZyfcList", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonArray data = new JsonArray();
				for (JsonObject record : FOCUS.page(server.store().list("zyfc"), "1".equals(call.param("code")),
						Integer.parseInt(call.param("rows")), call.param("sbrq"))) {
					JsonObject item = record.deepCopy();
					item.remove("fwbnr");
					data.add(item);
				}
				return StubServer.ok("", data);
			}
		});
		// 详情：fid；记录放在回复的 bean 里
		server.route("/phone/zyfc/queryZyfcDetail", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("zyfc", "fid", call.param("fid"));
				if (record == null) {
					return StubServer.fail("信息不存在");
				}
				JsonObject reply = StubServer.ok("", null);
				reply.add("bean", record.deepCopy());
				return reply;
			}
		});
	}
}
