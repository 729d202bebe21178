/*
 * Keeps a reference to the VoteDetailActivity it serves and overrides nothing, so WebViewClient's
 * default handling applies to the page.
 */
package com.elvavel.ntzf.ui;

import android.webkit.WebViewClient;

/**
 * 投票详情的webviewclient：页面内的链接都在本页的 WebView 中打开
 */
public class VoteDetailWebViewClient extends WebViewClient {

	/**
	 * 投票详情
	 */
	final VoteDetailActivity voteDetailActivity;

	protected VoteDetailWebViewClient(VoteDetailActivity voteDetailActivity) {
		super();
		this.voteDetailActivity = voteDetailActivity;
	}
}
