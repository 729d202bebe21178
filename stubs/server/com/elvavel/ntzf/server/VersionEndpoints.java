/* Part of the stand-in for the app's backend server: the latest version of an app and its installer. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Base64;

/**
 * 版本：按 softwarename 查最新版本（ServerConfig.versionUrl，另有 versionCheckUrl）、本应用的最新版本（checkNewVersionUrl），
 * 不需登录；安装包在 /download/&lt;文件名&gt;。
 * 版本在集合 "version"：softwarename、versionnumber、versionurl（以“/”开头时是本服务下的路径，回复时补全地址）。
 * 安装包在集合 "files"：name（文件名）、content（内容），上传的文件为 base64（内容的 base64）。
 */
public class VersionEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		final StubServer.Handler getVersion = new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject version = server.store().find("version", "softwarename", call.param("softwarename"));
				if (version == null) {
					return StubServer.fail("没有该软件的版本信息");
				}
				JsonObject data = new JsonObject();
				data.add("versionnumber", version.get("versionnumber").deepCopy());
				String url = version.get("versionurl").getAsString();
				data.addProperty("versionurl", url.startsWith("/") ? server.baseUrl() + url : url);
				return StubServer.ok("", data);
			}
		};
		server.route("/phone/version/getVersion", false, getVersion);
		// 按 softwarename 查最新版本（ServerConfig.versionCheckUrl，移动警务）：同上，版本在 phoneversionbean
		server.route("/phone/getVersion", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) throws IOException {
				JsonObject reply = getVersion.handle(call);
				if (reply.has("data")) {
					reply.add("phoneversionbean", reply.remove("data"));
				}
				return reply;
			}
		});
		// 本应用的最新版本（ServerConfig.checkNewVersionUrl）：fjm 安装包文件名，bbh 版本，wzlj 完整地址
		server.route("/phone/version/checkNewVersion", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject version = server.store().find("version", "softwarename", "ntzf");
				if (version == null) {
					return StubServer.fail("没有该软件的版本信息");
				}
				String url = version.get("versionurl").getAsString();
				JsonObject data = new JsonObject();
				data.addProperty("fjm", url.substring(url.lastIndexOf('/') + 1));
				data.add("bbh", version.get("versionnumber").deepCopy());
				data.addProperty("wzlj", url.startsWith("/") ? server.baseUrl() + url : url);
				return StubServer.ok("", data);
			}
		});
		server.file("/download", new StubServer.FileHandler() {
			@Override
			public byte[] read(String name) throws IOException {
				JsonObject file = server.store().find("files", "name", name);
				if (file == null) {
					return null;
				}
				// 上传的文件按 base64 存放
				return file.has("base64") ? Base64.getDecoder().decode(file.get("base64").getAsString())
						: file.get("content").getAsString().getBytes("UTF-8");
			}
		});
	}
}
