/* Part of the stand-in for the app's backend server: the vote (评选) web pages. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * 投票评选的网页（VoteActivity、VoteDetailActivity 的 WebView 打开）。
 * 评选活动在集合 "pxfx"：fid、name（活动名）、hdnr（活动内容）。
 * 列表页：标题、一段脚本把第一个活动的内容交给应用（fable.setHdnr，分享时用），每个活动一个详情链接。
 * 详情页：pawspxDetail_App.html?fid=，活动名和内容；没有这个活动时标题为“找不到网页”。
 */
public class VoteEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		server.page("/business/pawstp/pxfx/pawspxList_App.html", new StubServer.PageHandler() {
			@Override
			public String handle(Call call) throws IOException {
				StringBuilder body = new StringBuilder();
				String hdnr = "";
				for (JsonObject item : server.store().list("pxfx")) {
					if (body.length() == 0) {
						hdnr = item.get("hdnr").getAsString();
					}
					body.append("<li><a href=\"pawspxDetail_App.html?fid=").append(escape(item.get("fid").getAsString()))
							.append("\">").append(escape(item.get("name").getAsString())).append("</a></li>\n");
				}
				return html("投票评选", "<script>fable.setHdnr(" + StubServer.gson.toJson(hdnr) + ");</script>\n<ul>\n"
						+ body + "</ul>");
			}
		});
		server.page("/business/pawstp/pxfx/pawspxDetail_App.html", new StubServer.PageHandler() {
			@Override
			public String handle(Call call) throws IOException {
				JsonObject item = server.store().find("pxfx", "fid", call.param("fid"));
				if (item == null) {
					return html("找不到网页", "");
				}
				String name = escape(item.get("name").getAsString());
				return html(name, "<h3>" + name + "</h3>\n<p>" + escape(item.get("hdnr").getAsString()) + "</p>");
			}
		});
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body>\n"
				+ body + "\n</body></html>\n";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
