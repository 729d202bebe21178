/*
 * Drives the detail screen's progress bar from web-page load progress: at 100 the bar becomes
 * invisible, and below that its value is set to the progress.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NewsDetailWebChromeClient extends WebChromeClient {
	final NewsDetailActivity activity;

	protected NewsDetailWebChromeClient(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.INVISIBLE);
		} else {
			// Only a GONE bar is made visible; an INVISIBLE one, as left after a finished load,
			// stays hidden while its value still updates.
			if (View.GONE == activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
	}
}
