/* Stand-in for the app's backend server (ServerConfig.apiBaseUrl): answers the app's paths from an in-memory store. */
package com.elvavel.ntzf.server;

import android.content.SharedPreferences;

import com.baidu.mapapi.search.poi.PoiSearch;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.ServerConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * 服务端替身：JDK HttpsServer，监听 127.0.0.1 的空闲端口，地址形如 ServerConfig 拼出的
 * https://127.0.0.1:&lt;port&gt;/ntyxt。证书在 stub.p12（自签，127.0.0.1），启动时本进程信任它，如同设备信任真实服务的证书。请求体为表单或 multipart，回复 {"success","message","data"}。
 * 各功能的路径由本包中名为 *Endpoints、实现 {@link Endpoints} 的类登记，启动时自动找到；网页路径回复 HTML。
 * 需要登录的路径没有有效会话 cookie 时回复 HTTP 401。
 */
public class StubServer {

	/** 服务路径（prefs 的 server） */
	public static final String SERVER_PATH = "ntyxt";

	/** 会话 cookie 名 */
	static final String COOKIE_NAME = "JSESSIONID";

	static final Gson gson = new Gson();

	/** 一个路径的处理 */
	public interface Handler {
		JsonObject handle(Call call) throws IOException;
	}

	static class Route {
		final boolean needsLogin;
		final Handler handler;

		Route(boolean needsLogin, Handler handler) {
			this.needsLogin = needsLogin;
			this.handler = handler;
		}
	}

	/** 证书库 stubs/server/stub.p12 的口令 */
	private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

	private final HttpsServer http;
	private final Store store;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, PageHandler> pages = new HashMap<String, PageHandler>();
	/** 会话：cookie 值 → 用户记录 */
	final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();

	private StubServer(String seedJson) throws IOException {
		store = new Store(seedJson);
		http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.setHttpsConfigurator(new HttpsConfigurator(tls()));
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				dispatch(exchange);
			}
		});
	}

	/** 用 stubs/server/seed.json 启动 */
	public static StubServer start() throws IOException {
		return start(readSeedFile());
	}

	/** 用给定的种子 JSON 启动 */
	public static StubServer start(String seedJson) throws IOException {
		StubServer server = new StubServer(seedJson);
		server.registerEndpoints();
		server.http.start();
		return server;
	}

	/** stub.p12 的证书：服务端用它，本进程的 https 连接信任它 */
	private static SSLContext tls() throws IOException {
		try {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			FileInputStream in = new FileInputStream("stubs/server/stub.p12");
			keys.load(in, KEYSTORE_PASSWORD);
			in.close();
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, KEYSTORE_PASSWORD);
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagers.init(keys);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			return context;
		} catch (Exception e) {
			throw new IOException("stub.p12 not loaded", e);
		}
	}

	public static String readSeedFile() throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8");
	}

	/**
	 * 像用户在服务设置页那样把应用指向这个服务：写 prefs ip/port/server，再 loadServerConfig()；
	 * 地图的地点检索（PoiSearch 替身）、全景缩略图（ServerConfig.panoramaUrl）、移动警务的版本查询（versionCheckUrl）
	 * 和移动办公安装包（apkDownloadUrl）也指向这里。
	 */
	public static void pointApp(StubServer server) {
		SharedPreferences.Editor editor = PrefsUtil.getPreferences(null).edit();
		editor.putString("ip", "127.0.0.1");
		editor.putString("port", "" + server.port());
		editor.putString("server", SERVER_PATH);
		editor.commit();
		ServerConfig.loadServerConfig();
		PoiSearch.address = server.baseUrl();
		ServerConfig.panoramaUrl = server.baseUrl() + "/panorama/";
		ServerConfig.versionCheckUrl = server.baseUrl() + "/phone/getVersion";
		ServerConfig.apkDownloadUrl = server.baseUrl() + "/download/oa.apk";
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "https://127.0.0.1:" + port() + "/" + SERVER_PATH;
	}

	public Store store() {
		return store;
	}

	/**
	 * 登记路径（相对 baseUrl，如 "/phone/user/checkUser"）
	 */
	public void route(String path, boolean needsLogin, Handler handler) {
		routes.put(path, new Route(needsLogin, handler));
	}

	/** 回复网页（text/html）的路径 */
	public interface PageHandler {
		String handle(Call call) throws IOException;
	}

	/**
	 * 登记网页路径（相对 baseUrl，如 "/business/pawstp/pxfx/pawspxList_App.html"）
	 */
	public void page(String path, PageHandler handler) {
		pages.put(path, handler);
	}

	/** 直接回复文件内容的路径（如安装包下载） */
	public interface FileHandler {
		/** 路径前缀之后的文件名对应的内容，没有为 null（回复 404） */
		byte[] read(String name) throws IOException;
	}

	/**
	 * 登记文件路径前缀（相对 baseUrl，如 "/download"），其下的 GET 回复文件内容
	 */
	public void file(final String path, final FileHandler handler) {
		final String prefix = "/" + SERVER_PATH + path + "/";
		http.createContext(prefix, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = handler.read(exchange.getRequestURI().getPath().substring(prefix.length()));
				if (body == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
				exchange.close();
			}
		});
	}

	/** 成功回复 */
	public static JsonObject ok(String message, Object data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", true);
		reply.addProperty("message", message);
		if (data != null) {
			reply.add("data", gson.toJsonTree(data));
		}
		return reply;
	}

	/** 失败回复 */
	public static JsonObject fail(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", false);
		reply.addProperty("message", message);
		return reply;
	}

	/**
	 * 找到本包中的 *Endpoints 类，各自登记路径
	 */
	private void registerEndpoints() throws IOException {
		try {
			URL here = StubServer.class.getResource("StubServer.class");
			String[] names = new File(here.toURI()).getParentFile().list();
			Arrays.sort(names);
			for (String name : names) {
				if (!name.endsWith("Endpoints.class") || name.indexOf('$') >= 0) {
					continue;
				}
				Class<?> c = Class.forName(StubServer.class.getPackage().getName()
						+ "." + name.substring(0, name.length() - ".class".length()));
				if (Endpoints.class.isAssignableFrom(c) && !c.isInterface()) {
					((Endpoints) c.newInstance()).register(this);
				}
			}
		} catch (Exception e) {
			throw new IOException("endpoints not registered", e);
		}
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		int status = 200;
		JsonObject reply;
		try {
			String path = exchange.getRequestURI().getPath();
			String prefix = "/" + SERVER_PATH;
			String local = path.startsWith(prefix + "/") ? path.substring(prefix.length()) : "";
			Route route = routes.get(local);
			if (pages.containsKey(local)) {
				send(exchange, 200, "text/html;charset=UTF-8",
						pages.get(local).handle(new Call(this, exchange)).getBytes("UTF-8"));
				return;
			} else if (route == null) {
				status = 404;
				reply = fail("no such path: " + path);
			} else {
				Call call = new Call(this, exchange);
				if (route.needsLogin && call.user == null) {
					status = 401;
					reply = fail("未登录或登录已过期，请重新登录");
				} else {
					reply = route.handler.handle(call);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			reply = fail("server error: " + e);
		}
		send(exchange, status, "application/json;charset=UTF-8", gson.toJson(reply).getBytes("UTF-8"));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** 新会话：记下用户，返回 cookie 值 */
	String newSession(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, user);
		return token;
	}
}
