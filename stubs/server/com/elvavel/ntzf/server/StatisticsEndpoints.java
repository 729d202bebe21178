/* Part of the stand-in for the app's backend server: a user's project statistics. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

/**
 * 统计分析（ServerConfig.tjfxXxUrl，要登录）：fid 为用户编号，回复 data{xms 报名的项目数，dgcs 到岗次数，
 * wdgcs 未到岗次数}，都是文字。项目报名在集合 "xm_signups"：xmid、userid；到岗是扫码签到存在 "xmdk" 的
 * （SignInEndpoints：xmid、userid）。
 */
public class StatisticsEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		server.route("/phone/user/getTjfxXx", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				int signUps = 0;
				int checkedIn = 0;
				String userid = call.param("fid");
				for (JsonObject record : server.store().list("xm_signups")) {
					if (record.get("userid").getAsString().equals(userid)) {
						signUps++;
						if (signedIn(server, record.get("xmid").getAsString(), userid)) {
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

	/** 用户是否在这个项目扫码签到过 */
	static boolean signedIn(StubServer server, String xmid, String userid) {
		for (JsonObject record : server.store().list("xmdk")) {
			if (record.get("xmid").getAsString().equals(xmid) && record.get("userid").getAsString().equals(userid)) {
				return true;
			}
		}
		return false;
	}
}
