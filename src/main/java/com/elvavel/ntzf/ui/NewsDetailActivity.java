/*
 * Shows one news item whose "fid" comes from the launching intent. onCreate requests its detail
 * and opens a loading dialog, and onRequestFinish passes the response on to the handler. The views
 * and WebView set up in initViews are left for that handler and the web chrome client to fill.
 * showShareDialog builds a OnekeyShare dialog from the news field, so that field must be set
 * first. onDestroy detaches and destroys the WebView.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.NewsBean;
import com.elvavel.ntzf.bean.NewsResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailActivity extends BaseRequestActivity {
	protected RelativeLayout webContainer;
	protected WebView webView;
	protected TextView titleView;
	private View backView;
	LinearLayout loadingLayout;
	ProgressBar progressBar;
	private ImageView shareView;
	TextView authorView;
	TextView sourceView;
	TextView dateView;
	NewsBean news;
	View.OnClickListener clickListener = new NewsDetailClickListener(this);
	private Handler handler = new NewsDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_activity);
		initViews();
		// The "fid" extra is the only parameter of the detail request.
		String id = getIntent().getStringExtra("fid");
		Map<String, String> params = new HashMap<String, String>();
		params.put("fid", id);
		request(ServerConfig.tgfbDetailUrl, params,
				NewsResponse.class);
		createLoadingDialog(this);
		showLoading("加载中");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is detached, blanked and stripped of its chrome and view clients before
		// destroy, so it drops its content and stops calling back into this activity.
		webContainer.removeView(webView);
		webView.loadUrl("about:blank");
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroy();
		webView = null;
	}

	@Override
	public void onBackPressed() {
		// Back is routed through exitPage, so page loading stops before the activity finishes.
		exitPage();
	}

	protected void exitPage() {
		webView.stopLoading();
		finish();
	}

	protected void initViews() {
		titleView = getTitleView();
		titleView.setText(R.string.title_news_detail);
		backView = getBackView();
		backView.setVisibility(View.VISIBLE);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_container);
		progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		shareView = (ImageView) findViewById(R.id.centre_muilt_img);
		webContainer = (RelativeLayout) findViewById(R.id.wb_content_container);
		authorView = (TextView) findViewById(R.id.txt_news_author);
		dateView = (TextView) findViewById(R.id.txt_news_date);
		sourceView = (TextView) findViewById(R.id.txt_news_source);
		// The bar starts at 1 before any progress is reported.
		progressBar.setProgress(1);
		backView.setOnClickListener(clickListener);
		shareView.setOnClickListener(clickListener);
		webView = (WebView) findViewById(R.id.web_html_container);
		webView.setWebChromeClient(new NewsDetailWebChromeClient(this));

	}

	@Override
	public void onRequestFinish(BaseResponse obj) {
		// No what code is set, so the message carries the default of 0.
		Message msg = handler.obtainMessage();
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void showShareDialog(Context context, String platformToShare,
			boolean showContentEditor) {
		OnekeyShare oks = new OnekeyShare();

		// Asking for the content editor gives a non-silent share; without it the share goes out
		// silently.
		oks.setSilent(!showContentEditor);

		// 指定分享平台
		if (platformToShare != null) {
			// With no platform named, the user picks one from the dialog.
			oks.setPlatform(platformToShare);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(news.getXwbt());
		// The title link and the shared URL point at the same detail page, built from the news
		// fid.
		oks.setTitleUrl(ServerConfig.apiBaseUrl + "/business/appXxfx/xwxq.html?fid="
				+ news.getFid());
		oks.setText(news.getXwjj());
		// TextUtils.isEmpty is true for both null and "", so either one falls back to the platform
		// logo image.
		if (TextUtils.isEmpty(news.getFileUrl())) {
			oks.setImageUrl(ServerConfig.apiBaseUrl + "/images/xxfx/zfptlogo.png");
		} else {
			oks.setImageUrl(news.getFileUrl());
		}
		oks.setUrl(ServerConfig.apiBaseUrl + "/business/appXxfx/xwxq.html?fid="
				+ news.getFid());
		oks.setFilePath(ServerConfig.apiBaseUrl + "/images/xxfx/zfptlogo.png");
		// 启动分享GUI
		oks.show(context);
	}
}
