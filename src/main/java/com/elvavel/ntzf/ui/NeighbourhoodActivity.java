/*
 * Shows a fixed page under ServerConfig.apiBaseUrl in a FableWebView, with a tip view and an
 * animated loading indicator. The chrome and view clients are built with this activity, so they
 * can call showLoadingIndicator and hideTipView while the page loads. onDestroy detaches and
 * destroys the WebView.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.view.FableWebView;

public class NeighbourhoodActivity extends BaseActivity {
	String url;
	String title;
	String unusedText;
	protected FableWebView webView;
	private View tipView;
	private View loadingView;
	private RelativeLayout webContainer;
	private Context context;
	private Animation loadingAnimation;

	private View.OnClickListener reloadListener = new NeighbourhoodTabClickListener(
			this);

	private View.OnClickListener backListener = new CloseClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.neighbourhood_activity);
		url = ServerConfig.apiBaseUrl + "/business/gzh/llq/llq.html";
		initViews();
	}

	private void initViews() {
		getTitleView().setText(R.string.title_neighbourhood);
		getBackView().setVisibility(View.VISIBLE);
		getBackView().setOnClickListener(backListener);
		webContainer = (RelativeLayout) findViewById(R.id.wb_content_container);
		webView = (FableWebView) findViewById(R.id.wb_neighbourhood);
		webView.setWebChromeClient(new NeighbourhoodWebChromeClient(this));
		webView.setWebViewClient(new NeighbourhoodWebViewClient(this));

		tipView = findViewById(R.id.loading_tip);
		loadingView = findViewById(R.id.loading_indicator);
		webView.loadUrl(url);
	}

	final void showLoadingIndicator() {
		if (loadingView != null) {
			// The animation is loaded and started only on the first call; later calls just make
			// the tip visible again and leave the running animation alone.
			if (loadingAnimation == null) {
				loadingAnimation = AnimationUtils.loadAnimation(context,
						R.anim.exchange_anim);
				loadingView.startAnimation(loadingAnimation);
			}

		}
		if (tipView != null) {
			tipView.setVisibility(View.VISIBLE);
		}
	}

	final void hideTipView() {
		if (tipView != null) {
			tipView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is removed from its container, blanked and stripped of both clients before
		// destroy, so no more callbacks reach this finished activity; the indicator's animation is
		// cleared last.
		webContainer.removeView(webView);
		webView.stopLoading();
		webView.loadUrl("about:blank");
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroy();
		webView = null;
		if (loadingView != null) {
			loadingView.clearAnimation();
		}
	}

}
