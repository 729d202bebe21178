/*
 * Routes clicks on the news detail screen by view id: the header-left image exits the page, the
 * remind image opens the share dialog, and the reload button retries the web view.
 */
package com.elvavel.ntzf.ui;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvavel.ntzf.R;

class NewsDetailClickListener implements OnClickListener {
	final NewsDetailActivity activity;

	NewsDetailClickListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.headleft_ImageView:
				activity.exitPage();
				break;
			case R.id.remind_imageView:
				activity.showShareDialog(activity, null, true);
				break;
			case R.id.reloadBtn:
				// Stops the current load and hides the loading layout before reloading the page.
				activity.webView.stopLoading();
				activity.loadingLayout.setVisibility(View.GONE);
				Log.i("NewsDetailActivity", "loadUrlAgain");
				activity.webView.reload();
				break;
			default:
				break;
		}
	}

}
