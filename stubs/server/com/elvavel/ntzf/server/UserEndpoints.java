/* Part of the stand-in for the app's backend server: login and the user's own record. */
package com.elvavel.ntzf.server;

import com.elvavel.ntzf.config.PasswordUtil;
import com.google.gson.JsonObject;

/**
 * 用户：登录（ServerConfig.checkUserUrl）、个人信息（ServerConfig.yhmpUrl）。
 * 用户记录在集合 "users"：fid（用户编号）、loginname、password、xm、tx、menuids、iswh 及个人信息字段。
 */
public class UserEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		// 登录：loginName + password
		server.route("/phone/user/checkUser", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject user = server.store().find("users", "loginname", call.param("loginName"));
				if (user == null || !passwordMatches(user, call.param("password"))) {
					return StubServer.fail("用户名或密码错误");
				}
				call.login(user);
				return StubServer.ok("登录成功", publicRecord(user));
			}
		});
		// 个人信息：fid
		server.route("/phone/user/yhmp", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject user = server.store().find("users", "fid", call.param("fid"));
				if (user == null) {
					return StubServer.fail("用户不存在");
				}
				return StubServer.ok("", publicRecord(user));
			}
		});
	}

	/** 注册时存的是 PasswordUtil.encrypt 过的密码，登录、改密码时发的是原文：两种都认 */
	static boolean passwordMatches(JsonObject user, String password) {
		String stored = user.get("password").getAsString();
		return password != null && (stored.equals(password) || stored.equals(PasswordUtil.encrypt(password)));
	}

	/** 用户记录去掉密码 */
	static JsonObject publicRecord(JsonObject user) {
		JsonObject copy = user.deepCopy();
		copy.remove("password");
		return copy;
	}
}
