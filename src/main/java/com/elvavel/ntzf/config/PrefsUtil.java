/*
 * Central access to the app's single private preferences file. A null context falls back to the
 * application instance, so code with no Activity at hand can still use it.
 */
package com.elvavel.ntzf.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvavel.ntzf.MyApplication;

/**
 * 应用的 SharedPreferences（一个文件）。context 为 null 时用 MyApplication。
 * 键：autologin、isGuided、username、password、ip、port、server
 */
public class PrefsUtil {

	/** 配置文件名 */
	public static final String PREFS_NAME = "ntzf_prefs";

	public static SharedPreferences getPreferences(Context context) {
		if (context == null) {
			context = MyApplication.getInstance();
		}
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Each call returns a new editor, and its changes are kept only after the caller commits or
	 * applies it.
	 */
	public static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}
}
