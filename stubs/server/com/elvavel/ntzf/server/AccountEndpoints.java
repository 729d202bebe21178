/* Part of the stand-in for the app's backend server: registering a user and changing a password. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

/**
 * 账号：注册（ServerConfig.registerUserUrl）、修改密码（ServerConfig.updatePwdUrl），都不需登录。
 * 用户存放在集合 "users"（见 UserEndpoints）。注册时 password 为应用加密后的值，照原样保存。
 */
public class AccountEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		// 注册：loginName、gmsfhm（身份证号）、password；登录名、身份证号都不能已被注册
		server.route("/phone/user/registerUser", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String loginName = call.param("loginName");
				String gmsfhm = call.param("gmsfhm");
				if (server.store().find("users", "loginname", loginName) != null) {
					return StubServer.fail("登录名已被注册");
				}
				if (server.store().find("users", "sfzhstr", gmsfhm) != null) {
					return StubServer.fail("该身份证号已注册");
				}
				JsonObject user = new JsonObject();
				user.addProperty("loginname", loginName);
				user.addProperty("password", call.param("password"));
				user.addProperty("sfzhstr", gmsfhm);
				user.addProperty("xm", "");
				user.addProperty("tx", "");
				user.addProperty("menuids", "");
				user.addProperty("iswh", 0);
				server.store().add("users", user);
				return StubServer.ok("注册成功", null);
			}
		});
		// 修改密码：loginName、oldPwd（当前密码）、newPwd
		server.route("/phone/user/updatePwd", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject user = server.store().find("users", "loginname", call.param("loginName"));
				if (user == null) {
					return StubServer.fail("用户不存在");
				}
				if (!UserEndpoints.passwordMatches(user, call.param("oldPwd"))) {
					return StubServer.fail("当前密码不正确");
				}
				user.addProperty("password", call.param("newPwd"));
				return StubServer.ok("密码修改成功", null);
			}
		});
	}
}
