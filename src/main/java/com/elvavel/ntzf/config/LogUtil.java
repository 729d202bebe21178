/*
 * Thin wrapper that sends every message to the Android log at info level.
 */
package com.elvavel.ntzf.config;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
