/* Part of the stand-in for the app's backend server: the user dictionaries, photo upload and saving the user's own information. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 用户字典（ServerConfig.userDictionaryByFcodeUrl）：fcode 下的字典项（code、name），不需登录。
 * 字典项在集合 "user_dictionary"：fcode、code、name。区域逐级存放：320000（江苏省）下为市，
 * 市下为区县，区县下为街道；另有 xb（性别）、mz（民族）、whcd（文化程度）。
 * 上传文件（uploadFileUrl）存入集合 "files"，可从 /download/&lt;name&gt; 取回；完善个人信息（editUserUrl）
 * 更新用户记录（见 UserEndpoints）。这两个需登录。
 */
public class UserInfoEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		server.route("/phone/user/getdictionaryByFcode", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				return MediationEndpoints.dictionary(server, "user_dictionary", call.param("fcode"));
			}
		});
		// 上传：存法和回复同晒表现的上传
		server.route("/FileUpload/uploadFileApp", true, ShowEndpoints.upload(server));
		// 完善个人信息：fid 的用户改为提交的内容（空的不改），性别、市、区县另存名称；身份证号不能是别人的，
		// 姓名、身份证号不能都没有；换了区县时清空街道（应用不提交街道）
		server.route("/phone/user/edit", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject user = server.store().find("users", "fid", call.param("fid"));
				if (user == null) {
					return StubServer.fail("用户不存在");
				}
				if (!call.has("xm") && !has(user, "xm") || !call.has("sfzh") && !has(user, "sfzhstr")) {
					return StubServer.fail("请填写姓名和身份证号");
				}
				JsonObject owner = server.store().find("users", "sfzhstr", call.param("sfzh"));
				if (owner != null && owner != user) {
					return StubServer.fail("该身份证号已注册");
				}
				put(user, "xm", call.param("xm"));
				put(user, "sfzhstr", call.param("sfzh"));
				put(user, "addr", call.param("addr"));
				put(user, "sfzzm", call.param("sfzzm"));
				put(user, "sfzfm", call.param("sfzfm"));
				put(user, "bz", call.param("bz"));
				put(user, "sex", call.param("sex"));
				put(user, "sexname", MediationEndpoints.name(server, "user_dictionary", "xb", call.param("sex")));
				put(user, "city", call.param("city"));
				put(user, "cityname", MediationEndpoints.name(server, "user_dictionary", "320000", call.param("city")));
				if (!MediationEndpoints.matches(user, "area", call.param("area"))) {
					user.remove("county");
					user.remove("countyname");
				}
				put(user, "area", call.param("area"));
				put(user, "areaname", MediationEndpoints.name(server, "user_dictionary", call.param("city"),
						call.param("area")));
				user.addProperty("iswh", 1);
				return StubServer.ok("保存成功", null);
			}
		});
	}

	/** 有值才改 */
	static void put(JsonObject user, String field, String value) {
		if (value != null && value.length() > 0) {
			user.addProperty(field, value);
		}
	}

	/** 用户记录的字段有值 */
	static boolean has(JsonObject user, String field) {
		JsonElement value = user.get(field);
		return value != null && !value.isJsonNull() && value.getAsString().length() > 0;
	}
}
