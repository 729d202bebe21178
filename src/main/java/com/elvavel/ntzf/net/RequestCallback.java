/*
 * Contract for screens that send ApiRequest or UploadRequest; Volley's delivery calls both methods
 * on the main thread.
 */
package com.elvavel.ntzf.net;

import com.elvavel.ntzf.bean.BaseResponse;

/**
 * 请求结果回调。网络或解析失败时 onRequestFinish(null)；未登录（HTTP 401）时 onNotLogin。
 */
public interface RequestCallback {

	void onRequestFinish(BaseResponse response);

	void onNotLogin(BaseResponse response);
}
