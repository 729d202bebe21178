/* Part of the stand-in for the app's backend server: signing in to a service project by scanning its code. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

/**
 * 项目签到（要登录，ServerConfig.xmdkUrl，xmid）：项目为 ProjectEndpoints 的集合 "xm"；有此项目时在集合 "xmdk"
 * 存一条签到（xmid、userid 为用户的 fid、qdsj 签到时间），回复“签到成功”；没有此项目回复失败。
 */
public class SignInEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		server.route("/phone/xmgl/xmdk", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String xmid = call.param("xmid");
				if (xmid == null || server.store().find("xm", "xmid", xmid) == null) {
					return StubServer.fail("签到失败：没有这个项目");
				}
				JsonObject signIn = new JsonObject();
				signIn.addProperty("xmid", xmid);
				signIn.addProperty("userid", call.user.get("fid").getAsString());
				signIn.addProperty("qdsj", ShowEndpoints.now());
				server.store().add("xmdk", signIn);
				return StubServer.ok("签到成功", null);
			}
		});
	}
}
