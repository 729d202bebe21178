/*
 * Holds one string that page script hands to the app; it stays null until the page calls setHdnr.
 */
package com.elvavel.ntzf.view;

import android.webkit.JavascriptInterface;

/**
 * FableWebView 加给网页的 JS 对象（网页中名为 window.fable）。
 * 网页调用 fable.setHdnr(text) 交给它活动内容，分享时由 getHdnr() 取出。
 */
public class FableJSInterface {

	/**
	 * volatile because bridge calls arrive on a WebView thread, not on the UI thread that reads
	 * the value.
	 */
	private volatile String hdnr;

	/**
	 * 网页交来的活动内容
	 */
	@JavascriptInterface
	public void setHdnr(String hdnr) {
		this.hdnr = hdnr;
	}

	@JavascriptInterface
	public String getHdnr() {
		return hdnr;
	}
}
