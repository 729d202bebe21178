/* Part of the stand-in for the app's backend server: the show feed (晒表现). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 晒表现：按发布时间分页的列表（ServerConfig.xyxByPageUrl）。
 * 秀在集合 "xyx"：fid、type、title、photourl（图片路径，接在 ServerConfig.showHost 后，可空）、cjrdmc（发布者）、
 * dzcs（赞数）、fbsj（发布时间 yyyy-MM-dd HH:mm:ss）、xwdd（地点）。
 */
public class ShowEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		// 列表：type 类型（空为全部）；新的在前，rows 条；fbsj 为空取最新的，否则取发布时间早于它的（加载更多）
		server.route("/palm/xyx/queryXyxByPage", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String type = call.param("type");
				String fbsj = call.param("fbsj");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject record : server.store().list("xyx")) {
					if (type != null && type.length() > 0
							&& !type.equals(record.get("type").getAsString())) {
						continue;
					}
					if (fbsj != null && fbsj.length() > 0
							&& record.get("fbsj").getAsString().compareTo(fbsj) >= 0) {
						continue;
					}
					found.add(record);
				}
				Collections.sort(found, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return b.get("fbsj").getAsString().compareTo(a.get("fbsj").getAsString());
					}
				});
				int rows = call.param("rows") == null ? 20 : Integer.parseInt(call.param("rows"));
				JsonArray data = new JsonArray();
				for (int i = 0; i < found.size() && i < rows; i++) {
					data.add(found.get(i).deepCopy());
				}
				return StubServer.ok("", data);
			}
		});
	}
}
