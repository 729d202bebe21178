/* Part of the stand-in for the app's backend server: volunteer leagues and their members. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿联盟：联盟列表（ServerConfig.lmAllBeanUrl，联盟列表页和联盟搜索共用）、联盟详情（lmDetailByIdUrl）、
 * 负责人（fzrListUrl）、成员列表（lmcyListByXUrl 更早加入的，lmcyListByStatusUrl 更晚加入的）。
 * 联盟在集合 "lm"：fid、lmmc（名称）、lmtp（图标地址）、shStatus（审核状态）、ssqy（所属区域）；
 * 回复另带 cys（成员数）、xms（项目数，集合 "xm" 中 lmid 为它的）。
 * 成员在集合 "lmcy"：userid（用户的 fid）、lmid、lmzw（联盟职务）、jrrq（加入日期 yyyy-MM-dd HH:mm:ss）、
 * fzr（1 为负责人）；回复的成员 fid 为用户的 fid，带用户的 xm、tx。
 */
public class LeagueEndpoints implements Endpoints {

	/** 成员按加入日期从新到旧 */
	static final Paged MEMBERS = new Paged("jrrq");

	@Override
	public void register(final StubServer server) {
		// 列表：LMMC 名称包含（空为全部）、SSQY 区域；第 pageNum 页，每页 pageCount 条
		server.route("/phone/lm/queryAllLmBean", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String lmmc = call.param("LMMC");
				String ssqy = call.param("SSQY");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("lm")) {
					if ((lmmc != null && !record.get("lmmc").getAsString().contains(lmmc))
							|| (ssqy != null && !ssqy.equals(record.get("ssqy").getAsString()))) {
						continue;
					}
					found.add(record);
				}
				int size = Integer.parseInt(call.param("pageCount"));
				int start = (Integer.parseInt(call.param("pageNum")) - 1) * size;
				JsonArray data = new JsonArray();
				for (int i = start; i < found.size() && i < start + size; i++) {
					data.add(league(server, found.get(i)));
				}
				return StubServer.ok("", data);
			}
		});
		// 详情：fid
		server.route("/phone/lm/queryDetailById", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject record = server.store().find("lm", "fid", call.param("fid"));
				return record == null ? StubServer.fail("联盟不存在") : StubServer.ok("", league(server, record));
			}
		});
		// 负责人：lmid
		server.route("/phone/xxsb/getFzrList", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonArray data = new JsonArray();
				for (JsonObject record : members(server, call)) {
					if (record.has("fzr") && record.get("fzr").getAsInt() == 1) {
						data.add(member(server, record));
					}
				}
				return StubServer.ok("", data);
			}
		});
		memberList(server, "/phone/lmcygl/cylbx", false);
		memberList(server, "/phone/lmcygl/cylbs", true);
	}

	/** 成员列表：pageSize 条，加入日期从新到旧；newer 取比 jrrq 晚加入的，否则早加入的（jrrq 为空取最新的） */
	private static void memberList(final StubServer server, String path, final boolean newer) {
		server.route(path, false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String xm = call.param("xm");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : members(server, call)) {
					JsonObject member = member(server, record);
					if (xm == null || member.get("xm").getAsString().contains(xm)) {
						found.add(member);
					}
				}
				return StubServer.ok("", MEMBERS.page(found, newer, Integer.parseInt(call.param("pageSize")),
						call.param("jrrq")));
			}
		});
	}

	/** 参数 lmid 的联盟的成员记录 */
	static List<JsonObject> members(StubServer server, Call call) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject record : server.store().list("lmcy")) {
			if (record.get("lmid").getAsString().equals(call.param("lmid"))) {
				found.add(record);
			}
		}
		return found;
	}

	/** 回复中的联盟：记录加成员数、项目数 */
	static JsonObject league(StubServer server, JsonObject record) {
		JsonObject league = record.deepCopy();
		league.addProperty("cys", count(server, "lmcy", record));
		league.addProperty("xms", count(server, "xm", record));
		return league;
	}

	private static int count(StubServer server, String collection, JsonObject league) {
		int n = 0;
		for (JsonObject record : server.store().list(collection)) {
			if (league.get("fid").getAsString().equals(record.get("lmid").getAsString())) {
				n++;
			}
		}
		return n;
	}

	/** 回复中的成员：用户的 fid、xm、tx 加联盟职务、加入日期 */
	static JsonObject member(StubServer server, JsonObject record) {
		JsonObject user = server.store().find("users", "fid", record.get("userid").getAsString());
		JsonObject member = new JsonObject();
		member.addProperty("fid", user.get("fid").getAsString());
		member.addProperty("xm", user.get("xm").getAsString());
		member.add("tx", user.get("tx"));
		member.add("lmzw", record.get("lmzw"));
		member.add("jrrq", record.get("jrrq"));
		return member;
	}
}
