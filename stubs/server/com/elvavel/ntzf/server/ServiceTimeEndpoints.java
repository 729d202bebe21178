/* Part of the stand-in for the app's backend server: a volunteer's service time (我的服务). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
		server.route("/phone/xmgl/getAllGrXmfwsjxx", true, new PageHandler(server, 0));
		server.route("/phone/xmgl/getAllGrXmfwsjxxByXl", true, new PageHandler(server, 1));
		server.route("/phone/xmgl/getAllGrXmfwsjxxByYxh", true, new PageHandler(server, -1));
	}

	/**
	 * 新的在前，pagesize 条；direction 1 取比 {hdkssj, createdtm} 新的（紧挨着的那些），-1 取比它早的，0 取最新的
	 */
	static class PageHandler implements StubServer.Handler {
		final StubServer server;
		final int direction;

		PageHandler(StubServer server, int direction) {
			this.server = server;
			this.direction = direction;
		}

		@Override
		public JsonObject handle(Call call) {
			String from = call.param("hdkssj") + " " + call.param("createdtm");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject record : records(server, call)) {
				int c = key(record).compareTo(from);
				if (direction == 0 || c * direction > 0) {
					found.add(record);
				}
			}
			Collections.sort(found, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return key(b).compareTo(key(a));
				}
			});
			int size = Integer.parseInt(call.param("pagesize"));
			int start = direction > 0 && found.size() > size ? found.size() - size : 0;
			JsonArray data = new JsonArray();
			for (int i = start; i < found.size() && i < start + size; i++) {
				data.add(found.get(i).deepCopy());
			}
			return StubServer.ok(call.cookie, data);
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

	static String key(JsonObject record) {
		return record.get("hdkssj").getAsString() + " " + record.get("createdtm").getAsString();
	}
}
