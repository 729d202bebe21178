/*
 * Web view client for the vote page. Links to the detail page open in VoteDetailActivity instead
 * of loading here, and load errors are only logged. When a page finishes with a usable title, the
 * activity's right action view is shown and wired to its click listener.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvavel.ntzf.config.ServerConfig;

/**
 * 投票webviewclient
 */
public class VoteWebViewClient extends WebViewClient {

	/**
	 * 投票activity
	 */
	final VoteActivity voteActivity;
	
	/**
	 * 构造函数
	 * @param voteActivity 投票activity
	 */
	protected VoteWebViewClient(VoteActivity voteActivity) {
		super();
		this.voteActivity = voteActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Any URL containing pawspxDetail_App.html, including one with query parameters, is passed
		// whole as the url extra, and returning true stops this WebView from loading it. Other
		// URLs get the default behavior.
		boolean overrided = false;
		if (url.contains("pawspxDetail_App.html")) {
            Intent intent = new Intent(voteActivity,
                    VoteDetailActivity.class);
            Log.i("lzx", "shouldOverrideUrlLoading:" + url);
            intent.putExtra("url", url);
            voteActivity
                    .startActivity(intent);
            overrided = true;
        } else {
        	overrided = super.shouldOverrideUrlLoading(view, url);
        }
		return overrided;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
	        String failingUrl) {
        // Only the error code and description are logged; the page and views are left as they are.
        Log.i("lzx", "errorCode:" + errorCode);
        Log.i("lzx", "description:" + description);
	    
	}
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i("BaseWebPageActivity", "onPageStarted");
    }
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The right view is shown only when the title is non-empty, is not the not-found title and
		// does not contain ServerConfig.host. rightActionView is fetched again from getRightView
		// on each finished page.
		if(!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().equals("找不到网页")
				 && !view.getTitle().contains(ServerConfig.host)) {
			voteActivity.rightActionView = voteActivity.getRightView();
			voteActivity.rightActionView
					.setVisibility(View.VISIBLE);
			voteActivity.rightActionView.setOnClickListener(voteActivity.clickListener);
		}
	}
}
