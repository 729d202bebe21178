/*
 * Checks ApiRequest as sent through the app's request queue to a stub server seeded with one user.
 * It covers four cases: the reply is mapped onto a BaseResponse subclass, the session id is kept
 * after login and sent back, a call without a session goes to onNotLogin, and an unreachable
 * server reports a null response. Each test gets a fresh stub seeded from SEED, and the app is
 * pointed at it. send executes one request and pumps the main looper until a callback arrives or
 * about 5 s pass.
 */
package com.elvavel.ntzf.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络层的规则：回复映射、会话 cookie、401、服务不可达。
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

	/**
	 * One user record. The tests read back its fid u1, xm, iswh 1 and loginname, and log in with
	 * its password.
	 */
	static final String SEED = "{\"users\":[{\"fid\":\"u1\",\"loginname\":\"zhangsan\","
			+ "\"password\":\"123456\",\"xm\":\"张三\",\"menuids\":\"1,4\",\"iswh\":1}]}";

	/** 测试用的回复类：data 为用户记录 */
	static class UserResponse extends BaseResponse {
		User data;
	}

	static class User {
		String fid;
		String loginname;
		String xm;
		int iswh;
	}

	/** 记下回调 */
	static class Recorder implements RequestCallback {
		boolean finished;
		boolean notLogin;
		BaseResponse response;

		@Override
		public void onRequestFinish(BaseResponse response) {
			finished = true;
			this.response = response;
		}

		@Override
		public void onNotLogin(BaseResponse response) {
			notLogin = true;
			this.response = response;
		}
	}

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(SEED);
		StubServer.pointApp(server);
	}

	@After
	public void tearDown() {
		// The null check is needed because unreachableServerGivesNull stops the server itself and
		// clears this field.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void replyIsMappedOntoResponseClass() {
		Recorder recorder = send(ServerConfig.checkUserUrl, login("zhangsan", "123456"));
		UserResponse response = (UserResponse) recorder.response;
		assertTrue(response.getSuccess());
		assertEquals("u1", response.data.fid);
		assertEquals("张三", response.data.xm);
		assertEquals(1, response.data.iswh);
	}

	@Test
	public void sessionCookieIsKeptAndSentBack() {
		send(ServerConfig.checkUserUrl, login("zhangsan", "123456"));
		// After the login reply, the application holds a non-empty session id.
		assertFalse(TextUtils.isEmpty(MyApplication.getInstance().getSessionId()));

		// Without a session this call goes to onNotLogin, as the next test shows, so success here
		// shows the stored session was sent.
		Recorder recorder = send(ServerConfig.yhmpUrl, fid("u1"));
		assertTrue(recorder.finished);
		assertTrue(recorder.response.getSuccess());
		assertEquals("zhangsan", ((UserResponse) recorder.response).data.loginname);
	}

	@Test
	public void missingLoginGivesOnNotLogin() {
		// A fresh application has no session, so only onNotLogin fires, with an unsuccessful
		// response.
		Recorder recorder = send(ServerConfig.yhmpUrl, fid("u1"));
		assertTrue(recorder.notLogin);
		assertFalse(recorder.finished);
		assertFalse(recorder.response.getSuccess());
	}

	@Test
	public void unreachableServerGivesNull() {
		server.stop();
		// Clearing the field keeps tearDown from stopping the server a second time.
		server = null;
		Recorder recorder = send(ServerConfig.checkUserUrl, login("zhangsan", "123456"));
		assertTrue(recorder.finished);
		// Connection failure still arrives through onRequestFinish, with a null response instead
		// of onNotLogin.
		assertNull(recorder.response);
	}

	static Map<String, String> login(String loginName, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", loginName);
		params.put("password", password);
		return params;
	}

	static Map<String, String> fid(String fid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fid", fid);
		return params;
	}

	/** 发出请求，让主线程和 Volley 走完（最多约 5 秒） */
	static Recorder send(String url, Map<String, String> params) {
		Recorder recorder = new Recorder();
		MyApplication.getInstance().getRequestQueue().execute(
				new ApiRequest(url, recorder, params, UserResponse.class));
		// The wait is at most 50 rounds of 100 ms, so about 5 s. It ends early as soon as either
		// callback has fired, and an interrupt stops it with the recorder as it is.
		for (int i = 0; i < 50 && !recorder.finished && !recorder.notLogin; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
			// Callbacks are posted to the main looper, and idle runs them on this thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return recorder;
	}
}
