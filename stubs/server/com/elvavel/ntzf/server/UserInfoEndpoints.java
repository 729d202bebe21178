/* Part of the stand-in for the app's backend server: the user dictionaries (areas, gender, nation, education). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

/**
 * 用户字典（ServerConfig.userDictionaryByFcodeUrl）：fcode 下的字典项（code、name），不需登录。
 * 字典项在集合 "user_dictionary"：fcode、code、name。区域逐级存放：320000（江苏省）下为市，
 * 市下为区县，区县下为街道；另有 xb（性别）、mz（民族）、whcd（文化程度）。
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
	}
}
