/* Part of the stand-in for the app's backend server: the league statistics chart pages (联盟统计分析). */
package com.elvavel.ntzf.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 联盟统计分析的四张图表网页（GET /business/palmtj/html/*Chart_app.html），每张是一个按记录统计的表格：
 * lmfb 各区域（联盟的 ssqy）的联盟数，zyzfb 各联盟（lmcy 的 lmid）的志愿者数，xmfb 各联盟（xm 的 lmid）的项目数，
 * fwscfb 各项目（xmfwsj 的 hdmc）的服务时长（fwsc 之和）。联盟在集合 "lm"（fid、lmmc、ssqy），
 * 联盟成员在 "lmcy"，项目在 "xm"，服务记录在 "xmfwsj"。
 */
public class LeagueChartEndpoints implements Endpoints {

	/** 图表网页所在的路径 */
	static final String CHARTS = "/business/palmtj/html/";

	@Override
	public void register(final StubServer server) {
		final Store store = server.store();
		server.page(CHARTS + "lmfbChart_app.html", new StubServer.PageHandler() {
			@Override
			public String handle(Call call) {
				return page("联盟分布", "区域", "联盟数", sum(store, store.list("lm"), "ssqy", null));
			}
		});
		server.page(CHARTS + "zyzfbChart_app.html", new StubServer.PageHandler() {
			@Override
			public String handle(Call call) {
				return page("志愿者分布", "联盟", "志愿者数", sum(store, store.list("lmcy"), "lmid", null));
			}
		});
		server.page(CHARTS + "xmfbChart_app.html", new StubServer.PageHandler() {
			@Override
			public String handle(Call call) {
				return page("项目分布", "联盟", "项目数", sum(store, store.list("xm"), "lmid", null));
			}
		});
		server.page(CHARTS + "fwscfbChart_app.html", new StubServer.PageHandler() {
			@Override
			public String handle(Call call) {
				return page("服务时长分布", "项目", "服务时长（小时）", sum(store, store.list("xmfwsj"), "hdmc", "fwsc"));
			}
		});
	}

	/**
	 * 按 group 字段分组，每组记录数（value 为 null）或 value 字段之和；联盟编号（lmid）换成联盟名称
	 */
	static Map<String, Double> sum(Store store, List<JsonObject> records, String group, String value) {
		Map<String, Double> sums = new LinkedHashMap<String, Double>();
		for (JsonObject record : records) {
			String key = record.get(group).getAsString();
			if (group.equals("lmid")) {
				JsonObject league = store.find("lm", "fid", key);
				key = league == null ? key : league.get("lmmc").getAsString();
			}
			JsonElement v = value == null ? null : record.get(value);
			Double old = sums.get(key);
			sums.put(key, (old == null ? 0 : old) + (v == null ? 1 : v.getAsDouble()));
		}
		return sums;
	}

	static String page(String title, String nameHeader, String valueHeader, Map<String, Double> rows) {
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(title).append("</title></head><body><h3>").append(title)
				.append("</h3><table border=\"1\"><tr><th>").append(nameHeader).append("</th><th>")
				.append(valueHeader).append("</th></tr>");
		for (Map.Entry<String, Double> row : rows.entrySet()) {
			double n = row.getValue();
			html.append("<tr><td>").append(row.getKey().replace("&", "&amp;").replace("<", "&lt;"))
					.append("</td><td>").append(n == Math.rint(n) ? "" + (long) n : "" + n).append("</td></tr>");
		}
		return html.append("</table></body></html>").toString();
	}
}
