/* Part of the stand-in for the app's backend server: one request, its parameters, files and session. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次请求：表单或 multipart 参数、上传的文件、会话中的用户。
 */
public class Call {

	/** multipart 中的一个文件 */
	public static class Part {
		public final String fileName;
		public final byte[] data;

		Part(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}
	}

	/** 参数（查询串、表单、multipart 文本段） */
	public final Map<String, String> params = new HashMap<String, String>();

	/** 上传的文件，按请求中的顺序 */
	public final List<Part> files = new ArrayList<Part>();

	/** 会话中的用户记录，未登录为 null */
	public JsonObject user;

	/** 请求带来的有效会话 cookie（名=值），没有为 null */
	public String cookie;

	private final StubServer server;
	private final HttpExchange exchange;

	Call(StubServer server, HttpExchange exchange) throws IOException {
		this.server = server;
		this.exchange = exchange;
		readForm(exchange.getRequestURI().getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			readMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
		} else {
			readForm(new String(body, "UTF-8"));
		}
		String token = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
		if (token != null) {
			user = server.sessions.get(token);
			cookie = user == null ? null : StubServer.COOKIE_NAME + "=" + token;
		}
	}

	public String param(String name) {
		return params.get(name);
	}

	/** 参数有值（不是 null 或空串） */
	public boolean has(String name) {
		String value = param(name);
		return value != null && value.length() > 0;
	}

	/**
	 * 登录成功：开新会话，回复带 Set-Cookie
	 */
	public void login(JsonObject user) {
		this.user = user;
		String token = server.newSession(user);
		exchange.getResponseHeaders().add("Set-Cookie", StubServer.COOKIE_NAME + "="
				+ token + "; Path=/" + StubServer.SERVER_PATH);
	}

	private static String cookie(String header) {
		if (header == null) {
			return null;
		}
		for (String pair : header.split(";")) {
			String[] kv = pair.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals(StubServer.COOKIE_NAME)) {
				return kv[1];
			}
		}
		return null;
	}

	private void readForm(String form) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], "UTF-8"),
					kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
	}

	private void readMultipart(byte[] body, String boundary) throws IOException {
		byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
		byte[] lineBreak = "\r\n".getBytes("ISO-8859-1");
		byte[] headerEnd = "\r\n\r\n".getBytes("ISO-8859-1");
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			// 结束标记 --boundary--
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += lineBreak.length;
			int dataStart = indexOf(body, headerEnd, start);
			String headers = new String(body, start, dataStart - start, "UTF-8");
			dataStart += headerEnd.length;
			int next = indexOf(body, delimiter, dataStart);
			byte[] data = Arrays.copyOfRange(body, dataStart, next - lineBreak.length);
			String name = headerValue(headers, "name");
			String fileName = headerValue(headers, "filename");
			if (fileName != null) {
				files.add(new Part(fileName, data));
			} else {
				params.put(name, new String(data, "UTF-8"));
			}
			pos = next;
		}
	}

	/** Content-Disposition 中 key="value" 的值 */
	private static String headerValue(String headers, String key) {
		String mark = " " + key + "=\"";
		int i = headers.indexOf(mark);
		if (i < 0) {
			mark = ";" + key + "=\"";
			i = headers.indexOf(mark);
		}
		if (i < 0) {
			return null;
		}
		int start = i + mark.length();
		return headers.substring(start, headers.indexOf('"', start));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
