/*
 * A WebView that enables JavaScript and registers one FableJSInterface under JS_NAME in its
 * constructor, before any page is loaded, so every page it loads can reach that object. App code
 * reads what a page stored through getJSInterface, which always returns that same instance.
 */
package com.elvavel.ntzf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 启用 JavaScript 的 WebView，并加了一个 JS 对象（fable），网页通过它把内容交给应用
 */
public class FableWebView extends WebView {

	/** 网页里的对象名 */
	static final String JS_NAME = "fable";

	private final FableJSInterface jsInterface = new FableJSInterface();

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public FableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		addJavascriptInterface(jsInterface, JS_NAME);
	}

	/**
	 * 网页交来内容的 JS 对象
	 */
	public FableJSInterface getJSInterface() {
		return jsInterface;
	}
}
