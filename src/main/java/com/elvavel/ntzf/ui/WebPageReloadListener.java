/*
 * Retry button: it stops any current load, hides loadingLayout, logs the retry and reloads the
 * WebView's current page.
 */
package com.elvavel.ntzf.ui;

import android.util.Log;
import android.view.View;

class WebPageReloadListener implements View.OnClickListener {
	final BaseWebPageActivity activity;

	WebPageReloadListener(BaseWebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stopping first means the reload does not overlap a load that is still running.
		activity.webView.stopLoading();
		activity.loadingLayout.setVisibility(View.GONE);
		Log.i("BaseWebPageActivity", "loadUrlAgain");
		activity.webView.reload();
	}
}
