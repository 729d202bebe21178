/* Part of the stand-in for the app's backend server: the show feed (晒表现), publishing a show and uploaded pictures. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 晒表现：按发布时间分页的列表（ServerConfig.xyxByPageUrl）、发布（addXyxUrl）；
 * 上传图片（uploadFileListUrl），图片在 /download/&lt;文件名&gt; 下 GET 取回（VersionEndpoints）。
 * 秀在集合 "xyx"：fid、type、xm（发布者姓名）、nr（内容）、fbsj（发布时间 yyyy-MM-dd HH:mm:ss）；
 * 发布的秀另有 cjrid（发布者）、tx（头像）、attachmentBean（图片，FileBean）。
 * 上传的图片在集合 "files"：fid、name（文件名）、base64（内容）。
 */
public class ShowEndpoints implements Endpoints {

	/** 按发布时间从新到旧 */
	static final Paged SHOWS = new Paged("fbsj");

	@Override
	public void register(final StubServer server) {
		// 列表：type 类型（空为全部）；新的在前，rows 条；fbsj 为空取最新的，否则取发布时间早于它的（加载更多）
		server.route("/palm/xyx/queryXyxByPage", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String type = call.param("type");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("xyx")) {
					if (type != null && type.length() > 0
							&& !type.equals(record.get("type").getAsString())) {
						continue;
					}
					found.add(record);
				}
				int rows = call.param("rows") == null ? 20 : Integer.parseInt(call.param("rows"));
				return StubServer.ok("", SHOWS.page(found, false, rows, call.param("fbsj")));
			}
		});
		server.route("/FileUpload/uploadFileListApp", true, upload(server));
		// 发布：nr 内容，fids 图片编号以“;”隔开；发布者为登录用户，发布时间为现在
		server.route("/palm/xyx/addXyx", true, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject show = new JsonObject();
				show.addProperty("type", "1");
				show.addProperty("cjrid", call.user.get("fid").getAsString());
				show.add("tx", call.user.get("tx"));
				show.add("xm", call.user.get("xm"));
				show.addProperty("nr", call.param("nr"));
				show.addProperty("fbsj", now());
				show.add("attachmentBean", files(server, call.param("fids")));
				server.store().add("xyx", show);
				return StubServer.ok("发布成功", null);
			}
		});
	}

	/** 上传（这里和 UserInfoEndpoints 的上传共用）：每个 file 段存为一个文件，按上传顺序回复 FileBean */
	static StubServer.Handler upload(final StubServer server) {
		return new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				JsonArray data = new JsonArray();
				for (Call.Part part : call.files) {
					JsonObject file = server.store().add("files", new JsonObject());
					file.addProperty("name", file.get("fid").getAsString() + "_" + part.fileName);
					file.addProperty("base64", Base64.getEncoder().encodeToString(part.data));
					data.add(fileBean(server, file));
				}
				return StubServer.ok("上传成功", data);
			}
		};
	}

	/** 以“;”隔开的文件编号 → FileBean 列表（找不到的略过） */
	static JsonArray files(StubServer server, String fids) {
		JsonArray beans = new JsonArray();
		if (fids != null && fids.length() > 0) {
			for (String fid : fids.split(";")) {
				JsonObject file = server.store().find("files", "fid", fid);
				if (file != null) {
					beans.add(fileBean(server, file));
				}
			}
		}
		return beans;
	}

	/** 文件记录 → FileBean：fileServerPath + filepath 即取回地址 */
	static JsonObject fileBean(StubServer server, JsonObject file) {
		JsonObject bean = new JsonObject();
		bean.add("fid", file.get("fid"));
		bean.addProperty("fileServerPath", server.baseUrl() + "/download/");
		bean.add("filepath", file.get("name"));
		return bean;
	}

	/** 现在，yyyy-MM-dd HH:mm:ss */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
