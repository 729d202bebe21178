/*
 * Handles clicks on the vote detail screen: back leaves through exitPage, the title's right area
 * opens the share dialog, and a tap on the error view retries loading.
 */
package com.elvavel.ntzf.ui;

import android.util.Log;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 投票详情click listener
 */
class VoteDetailClickListener implements View.OnClickListener {

	/**
	 * 投票详情
	 */
	final VoteDetailActivity voteDetailActivity;

	/**
	 * 创建投票详情click listener
	 * 
	 * @param voteDetailActivity
	 *            投票详情
	 */
	VoteDetailClickListener(VoteDetailActivity voteDetailActivity) {
		super();
		this.voteDetailActivity = voteDetailActivity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_button:
			voteDetailActivity.exitPage();
			break;

		case R.id.title_right_layout:
			voteDetailActivity.showShareDialog(voteDetailActivity, null, true);
			break;
		// Loading is stopped and the loading layout hidden before reload, so the current page is
		// loaded again from the start.
		case R.id.error_view:
			voteDetailActivity.webView.stopLoading();
			voteDetailActivity.loadingLayout.setVisibility(View.GONE);
			Log.i("BaseWebPageActivity", "loadUrlAgain");
			voteDetailActivity.webView.reload();
			break;
		default:
			break;
		}
	}

}
