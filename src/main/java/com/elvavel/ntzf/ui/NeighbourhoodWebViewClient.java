/*
 * Web view client for the neighbourhood screen; its override returns false, so followed links load
 * inside the same web view.
 */
package com.elvavel.ntzf.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NeighbourhoodWebViewClient extends WebViewClient {
	final NeighbourhoodActivity activity;

	NeighbourhoodWebViewClient(NeighbourhoodActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
