/* Part of the stand-in for the app's backend server: the user's reports (我的上报). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的上报：列表（ServerConfig.allWdsbxxUrl，更早的 allWdsbxxByYxhUrl）、上报（sbxxUrl）、查看一条（sbxxBySbidUrl），都要登录。
 * 上报在集合 "sbxx"：fid、sbrid（上报人）、sbbt（标题）、sbnr（内容）、lmid、zzmc（联盟名称）、fzrid、fzrxm（负责人姓名）、
 * sbsjstr（上报时间 yyyy-MM-dd HH:mm:ss）、clzt（1 已处理）、attachmentBean（图片，FileBean）。
 * 联盟在集合 "lm"：fid、lmmc。
 */
public class ReportEndpoints implements Endpoints {

	/** 按上报时间从新到旧 */
	static final Paged REPORTS = new Paged("sbsjstr");

	@Override
	public void register(final StubServer server) {
		// 我的上报：新的在前，rows 条
		server.route("/phone/xxsb/getAllWdsbxx", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return StubServer.ok("", mine(server, call, null));
			}
		});
		// 更早的：上报时间早于 sbsj 的
		server.route("/phone/xxsb/getAllWdsbxxByYxh", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return StubServer.ok("", mine(server, call, call.param("sbsj")));
			}
		});
		// 上报：sbbt、sbnr 必填；lmid 联盟、fzrid 负责人、fids 图片编号以“;”隔开
		server.route("/phone/xxsb/sbxx", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String title = call.param("sbbt");
				String content = call.param("sbnr");
				if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
					return StubServer.fail("标题和内容不能为空");
				}
				JsonObject report = new JsonObject();
				report.add("sbrid", call.user.get("fid"));
				report.addProperty("sbbt", title);
				report.addProperty("sbnr", content);
				report.addProperty("lmid", call.param("lmid"));
				JsonObject league = server.store().find("lm", "fid", call.param("lmid"));
				report.add("zzmc", league == null ? null : league.get("lmmc"));
				report.addProperty("fzrid", call.param("fzrid"));
				JsonObject manager = server.store().find("users", "fid", call.param("fzrid"));
				report.add("fzrxm", manager == null ? null : manager.get("xm"));
				report.addProperty("sbsjstr", ShowEndpoints.now());
				report.addProperty("clzt", 0);
				report.add("attachmentBean", ShowEndpoints.files(server, call.param("fids")));
				server.store().add("sbxx", report);
				return StubServer.ok("上报成功", null);
			}
		});
		// 查看一条：sbid；data 只有这一条
		server.route("/phone/xxsb/getSbxxBySbid", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject report = server.store().find("sbxx", "fid", call.param("sbid"));
				if (report == null) {
					return StubServer.fail("上报不存在");
				}
				JsonArray data = new JsonArray();
				data.add(report.deepCopy());
				return StubServer.ok("", data);
			}
		});
	}

	/** 登录用户的上报，新的在前；before 不空时只取上报时间早于它的；rows 条 */
	static List<JsonObject> mine(StubServer server, Call call, String before) {
		String me = call.user.get("fid").getAsString();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject report : server.store().list("sbxx")) {
			if (me.equals(report.get("sbrid").getAsString())) {
				found.add(report);
			}
		}
		int rows = call.param("rows") == null ? 20 : Integer.parseInt(call.param("rows"));
		return REPORTS.page(found, false, rows, before);
	}
}
