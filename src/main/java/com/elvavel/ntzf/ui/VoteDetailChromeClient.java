package com.elvavel.ntzf.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 投票详情的WebChromeClient
 */
public class VoteDetailChromeClient extends WebChromeClient {

	/**
	 * 投票详情
	 */
	final VoteDetailActivity voteDetailActivity;

	/**
	 * 创建投票详情的WebChromeClient
	 * 
	 * @param voteDetailActivity
	 *            投票详情
	 */
	protected VoteDetailChromeClient(VoteDetailActivity voteDetailActivity) {
		super();
		this.voteDetailActivity = voteDetailActivity;

	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is set INVISIBLE rather than GONE.
		if (newProgress == 100) {
			voteDetailActivity.progressBar.setVisibility(View.INVISIBLE);
		} else {

			// Below 100, a hidden bar is made VISIBLE again. The progress value is set either
			// way.
			if (View.VISIBLE != voteDetailActivity.progressBar.getVisibility()) {
				voteDetailActivity.progressBar.setVisibility(View.VISIBLE);
			}
			voteDetailActivity.progressBar.setProgress(newProgress);
		}
	}

}
