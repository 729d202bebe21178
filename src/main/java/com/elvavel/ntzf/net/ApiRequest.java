/*
 * Volley request that posts form fields and maps the JSON reply to a BaseResponse subtype chosen
 * by the caller. Session state lives in MyApplication: parseNetworkResponse stores the cookie from
 * each reply on the network thread, and getHeaders reads it for every request, so a login reply
 * must be parsed before follow-up requests send headers. Results reach either a RequestCallback or
 * an ApiResponseListener, whichever the constructor set. UploadRequest reuses these fields, the
 * parsing and the delivery, and replaces only the body.
 */
package com.elvavel.ntzf.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.bean.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求：POST 表单参数，回复的 JSON 由 Gson 映射成 clazz。
 * 会话：回复的 Set-Cookie 存为 sessionId，之后每个请求带上 Cookie 头。
 * 结果：成功 onRequestFinish(response)；HTTP 401 onNotLogin(response)；网络或解析失败 onRequestFinish(null)。
 * 用 ApiResponseListener 时：成功 onHttpResponseSuccess，失败（含 401）onHttpResponseError。
 */
public class ApiRequest extends Request<BaseResponse> {

	/**
	 * 结果监听（不区分未登录）
	 */
	public interface ApiResponseListener {

		void onHttpResponseSuccess(BaseResponse response);

		void onHttpResponseError(VolleyError error);
	}

	/**
	 * One Gson shared by all requests, subclasses included.
	 */
	static final Gson gson = new Gson();

	/**
	 * Package-visible so UploadRequest can use them; delivery checks callback first and uses
	 * listener only when callback is null.
	 */
	RequestCallback callback;
	ApiResponseListener listener;
	Map<String, String> params;
	Map<String, Object> objects;
	Class<? extends BaseResponse> clazz;

	public ApiRequest(String url, RequestCallback callback,
			Map<String, String> params, Class<? extends BaseResponse> clazz) {
		// No Volley error listener is passed because deliverError is overridden to route failures
		// itself.
		super(Method.POST, url, null);
		this.callback = callback;
		this.params = params;
		this.clazz = clazz;
		// POST 的回复不缓存
		setShouldCache(false);
	}

	/**
	 * objects 的值：字符串照原样发送，其他对象发送其 JSON。
	 */
	public ApiRequest(String url, RequestCallback callback,
			Map<String, String> params, Map<String, Object> objects,
			Class<? extends BaseResponse> clazz) {
		this(url, callback, params, clazz);
		this.objects = objects;
	}

	public ApiRequest(String url, ApiResponseListener listener,
			Map<String, String> params, Class<? extends BaseResponse> clazz) {
		// The cast selects the callback constructor, since a bare null would match both
		// four-argument constructors.
		this(url, (RequestCallback) null, params, clazz);
		this.listener = listener;
	}

	/**
	 * 表单参数，值为 null 的不发送
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// A fresh map is built per call. Entries from objects are written after those from params,
		// so a key present in both ends up with the objects value.
		Map<String, String> form = new HashMap<String, String>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					form.put(entry.getKey(), entry.getValue());
				}
			}
		}
		if (objects != null) {
			for (Map.Entry<String, Object> entry : objects.entrySet()) {
				Object value = entry.getValue();
				if (value instanceof String) {
					form.put(entry.getKey(), (String) value);
				} else if (value != null) {
					// Non-string values go as one JSON text field; a list, for example, becomes a
					// JSON array string.
					form.put(entry.getKey(), gson.toJson(value));
				}
			}
		}
		return form;
	}

	/**
	 * 带上会话 cookie
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		String sessionId = MyApplication.getInstance().getSessionId();
		if (!TextUtils.isEmpty(sessionId)) {
			// Only the name=value pair saved by parseNetworkResponse is sent, and with no session
			// yet no Cookie header is added.
			headers.put("Cookie", sessionId);
		}
		return headers;
	}

	@Override
	protected Response<BaseResponse> parseNetworkResponse(NetworkResponse response) {
		// 保存会话标识（cookie 的 名=值 部分）
		String cookie = response.headers.get("Set-Cookie");
		if (cookie != null) {
			// For example, SID=abc; Path=/ is stored as SID=abc. Any reply carrying Set-Cookie
			// replaces the stored session.
			MyApplication.getInstance().setSessionId(cookie.split(";")[0]);
		}
		try {
			// A null cache entry keeps nothing in Volley's cache, matching setShouldCache(false).
			// A Gson failure becomes a ParseError with no network response, which deliverError
			// reports as onRequestFinish(null).
			return Response.success(readBody(response), null);
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(BaseResponse response) {
		// Volley calls this on the main thread, so callbacks may touch views.
		if (callback != null) {
			callback.onRequestFinish(response);
		} else {
			listener.onHttpResponseSuccess(response);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// Listener users get every failure, 401 included, with no attempt to parse the body.
		if (callback == null) {
			listener.onHttpResponseError(error);
			return;
		}
		NetworkResponse response = error.networkResponse;
		// Only status 401 counts as not logged in; timeouts, other HTTP errors and parse errors
		// all become onRequestFinish(null).
		if (response != null && response.statusCode == 401) {
			// 未登录：回复体能解析就交给回调，否则 null
			BaseResponse body = null;
			try {
				body = readBody(response);
			} catch (Exception e) {
				body = null;
			}
			callback.onNotLogin(body);
		} else {
			callback.onRequestFinish(null);
		}
	}

	private BaseResponse readBody(NetworkResponse response) throws Exception {
		// The charset comes from the reply's Content-Type, defaulting to UTF-8 when none is named.
		String json = new String(response.data,
				HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		return gson.fromJson(json, clazz);
	}
}
