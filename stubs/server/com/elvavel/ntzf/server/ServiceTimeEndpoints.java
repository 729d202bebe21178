/* Part of the stand-in for the app's backend server: a volunteer's service time (我的服务). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务（需登录）：服务时长总计（ServerConfig.grzfwscByUseridUrl）、参加的项目（allGrXmfwsjxxUrl，
 * 下拉刷新 allGrXmfwsjxxByXlUrl 取更新的，加载更多 allGrXmfwsjxxByYxhUrl 取更早的）。
 * 回复的 message 是请求带来的会话 cookie（客户端把它存为会话标识）。
 * 服务记录在集合 "xmfwsj"：userid（用户 fid）、hdid（项目编号，即集合 "xm" 的 xmid）、hdmc（项目名称）、
 * fdj（星级）、fwsc（小时）、hdkssj（活动开始时间）、createdtm（yyyy-MM-dd HH:mm:ss）。
 */
public class ServiceTimeEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		// 总计：本人所有记录的 fwsc 之和
		server.route("/phone/xmgl/getGrzfwscByUserid", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				BigDecimal sum = BigDecimal.ZERO;
				for (JsonObject record : records(server, call)) {
					sum = sum.add(new BigDecimal(record.get("fwsc").getAsString()));
				}
				JsonObject data = new JsonObject();
				data.addProperty("fwsczj", sum.stripTrailingZeros().toPlainString());
				return StubServer.ok(call.cookie, data);
			}
		});
		server.route("/phone/xmgl/getAllGrXmfwsjxx", true, new PageHandler(server, false));
		server.route("/phone/xmgl/getAllGrXmfwsjxxByXl", true, new PageHandler(server, true));
		server.route("/phone/xmgl/getAllGrXmfwsjxxByYxh", true, new PageHandler(server, false));
	}

	/** 按活动开始时间、创建时间从新到旧 */
	static final Paged SERVICES = new Paged("hdkssj", "createdtm");

	/**
	 * 新的在前，pagesize 条；newer 取比 {hdkssj, createdtm} 新的（紧挨着的那些），否则取比它早的，没有这两个参数取最新的
	 */
	static class PageHandler implements StubServer.Handler {
		final StubServer server;
		final boolean newer;

		PageHandler(StubServer server, boolean newer) {
			this.server = server;
			this.newer = newer;
		}

		@Override
		public JsonObject handle(Call call) {
			return StubServer.ok(call.cookie, SERVICES.page(records(server, call), newer,
					Integer.parseInt(call.param("pagesize")), call.param("hdkssj"), call.param("createdtm")));
		}
	}

	/** 登录用户的服务记录 */
	static List<JsonObject> records(StubServer server, Call call) {
		String userid = call.user.get("fid").getAsString();
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject record : server.store().list("xmfwsj")) {
			if (userid.equals(record.get("userid").getAsString())) {
				mine.add(record);
			}
		}
		return mine;
	}
}
