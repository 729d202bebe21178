/* Part of the stand-in for the app's backend server: a user's project statistics. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

/**
 * 统计分析（ServerConfig.tjfxXxUrl，要登录）：fid 为用户编号，回复 data{xms 报名的项目数，dgcs 到岗次数，
 * wdgcs 未到岗次数}，都是文字。项目报名在集合 "xm_signups"：xmid、userid、dg（1 已到岗签到，0 未到岗）。
 */
public class StatisticsEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		server.route("/phone/user/getTjfxXx", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				int signUps = 0;
				int checkedIn = 0;
				for (JsonObject record : server.store().list("xm_signups")) {
					if (record.get("userid").getAsString().equals(call.param("fid"))) {
						signUps++;
						if ("1".equals(record.get("dg").getAsString())) {
							checkedIn++;
						}
					}
				}
				JsonObject data = new JsonObject();
				data.addProperty("xms", "" + signUps);
				data.addProperty("dgcs", "" + checkedIn);
				data.addProperty("wdgcs", "" + (signUps - checkedIn));
				return StubServer.ok("", data);
			}
		});
	}
}
