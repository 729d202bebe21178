/*
 * Fills the news detail screen from a response on the handler's thread and always dismisses the
 * loading indicator first. A message with no response shows a network toast. Otherwise the code
 * puts getXwbt into authorView, the formatted getFbsj into dateView and a fixed source string into
 * sourceView, and renders getXwnr as HTML.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.NewsResponse;
import com.elvavel.ntzf.config.DateFormatter;

class NewsDetailHandler extends Handler {
	final NewsDetailActivity activity;

	NewsDetailHandler(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		NewsResponse response = (NewsResponse) msg.obj;
		if (response == null) {
			Toast.makeText(activity, R.string.common_network_tip, Toast.LENGTH_SHORT).show();
		} else {
			activity.news = response.getDtxwBean();
			if (activity.news != null) {
				// The share button and its click listener are set up only once a news arrives.
				activity.setRightImage(R.drawable.share_button);
				activity.getRightView().setOnClickListener(activity.clickListener);
				activity.authorView.setText(activity.news.getXwbt());
				activity.dateView.setText(DateFormatter.format(activity.news.getFbsj()));
				activity.sourceView.setText(R.string.news_source);
				// Loads the body as UTF-8 HTML with no base URL or history URL.
				activity.webView.loadDataWithBaseURL(null, activity.news.getXwnr(), "text/html", "utf-8", null);
			} 
		}
	}
}
