/* Part of the stand-in for the app's backend server: the volunteer showcase (志愿者风采, 我的关注). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 志愿者风采：列表（ServerConfig.zyfcListUrl）、详情（zyfcDetailUrl）。
 * 记录在集合 "zyfc"：fid、name（标题）、sslm（所属联盟）、sbrq（上报日期，毫秒）、fileUrl（图片地址）、fwbnr（正文 HTML）。
 */
public class VolunteerFocusEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		// 列表：新的在前，rows 条；code "0" 取 sbrq 之前的（sbrq 为空取最新的），code "1" 取 sbrq 之后紧挨着的（下拉刷新）
		server.route("/phone/zyfc/queryZyfcList", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String sbrq = call.param("sbrq");
				boolean newer = "1".equals(call.param("code"));
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("zyfc")) {
					if (sbrq != null && sbrq.length() > 0) {
						long c = record.get("sbrq").getAsLong() - Long.parseLong(sbrq);
						if (newer ? c <= 0 : c >= 0) {
							continue;
						}
					}
					found.add(record);
				}
				Collections.sort(found, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Long.compare(b.get("sbrq").getAsLong(), a.get("sbrq").getAsLong());
					}
				});
				int rows = Integer.parseInt(call.param("rows"));
				int start = newer && found.size() > rows ? found.size() - rows : 0;
				JsonArray data = new JsonArray();
				for (int i = start; i < found.size() && i < start + rows; i++) {
					JsonObject item = found.get(i).deepCopy();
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
