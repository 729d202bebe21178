/*
 * Ties web-page load progress to the neighbourhood activity's indicator: a progress of 100 hides
 * the tip view, and any lower value shows the loading indicator.
 */
package com.elvavel.ntzf.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NeighbourhoodWebChromeClient extends WebChromeClient {
	final NeighbourhoodActivity activity;

	protected NeighbourhoodWebChromeClient(NeighbourhoodActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.hideTipView();
		}else{
			activity.showLoadingIndicator();
		}
		
	}
}
