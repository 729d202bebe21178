/*
 * Wraps a single Volley queue created from the given context. Requests run on the queue's worker
 * threads; execute only enqueues and returns at once.
 */
package com.elvavel.ntzf.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 应用唯一的请求队列（MyApplication.getRequestQueue()）。
 */
public class RequestExecutor {

	private final RequestQueue queue;

	public RequestExecutor(Context context) {
		queue = Volley.newRequestQueue(context);
	}

	/**
	 * 加入队列，异步发送；结果在主线程交给请求的回调。
	 */
	public void execute(Request<?> request) {
		queue.add(request);
	}

	/**
	 * 停止队列的线程（应用结束时）。
	 */
	public void stop() {
		// Stops the queue's worker threads, so requests added after this are no longer sent.
		queue.stop();
	}
}
