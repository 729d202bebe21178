/*
 * Shows one WebView below a row of tabs. Each tab's click listener loads its chart. A progress bar
 * is toggled through showProgress and hideProgress, which the chrome client reaches through the
 * activity.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elvavel.ntzf.R;

/**
 * 联盟统计分析（综治工作页有菜单 "2" 权限时进入）：四个页签各显示一张统计图表网页
 */
public class LeagueAnalysisActivity extends BaseActivity {

	WebView webView;
	private View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league_analysis);
		getTitleView().setText(R.string.league_statistical_analysis);
		getBackView().setOnClickListener(new LeagueAnalysisClickListener(this));

		progressBar = findViewById(R.id.progress_bar);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebChromeClient(new LeagueAnalysisChromeClient(this));

		// 每个页签点击后加载自己的图表，启动时选中第一个
		ViewGroup tabs = (ViewGroup) findViewById(R.id.tabs);
		View.OnClickListener tabClickListener = new LeagueAnalysisTabClickListener(this);
		// Every child of the tabs container gets the same listener; it must tell the tabs apart by
		// the clicked view.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setOnClickListener(tabClickListener);
		}
		// performClick runs the first tab's listener as if tapped, so its chart loads at start. It
		// needs at least one tab, and it only works after the listeners above are attached.
		tabs.getChildAt(0).performClick();
	}

	void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
}
