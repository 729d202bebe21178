/*
 * WebViewClient that logs page start, page finish with the title, and load errors under fixed
 * tags. Start and finish also call super, and page navigation uses the default WebViewClient
 * behaviour. onReceivedError uses the errorCode and failingUrl signature and logs only the code
 * and description.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageViewClient extends WebViewClient {
	
	final BaseWebPageActivity activity;

	protected WebPageViewClient(BaseWebPageActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.i("BaseWebPageActivity", "onPageFinished");
		Log.i("BaseWebPageActivity", "onPageFinished title:" + view.getTitle());
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.i("BaseWebPageActivity", "onPageStarted");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.i("webdebug", "errorCode:" + errorCode);
		Log.i("webdebug", "description:" + description);
	}
}
