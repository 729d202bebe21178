/*
 * Shows one news category as a ViewPager of sub-pages with a sliding tab strip. Each time its view
 * is created it requests the sub-category list, choosing the "code" parameter from newsType, and
 * onRequestFinish hands the response to the handler. showTabs, showEmpty and showError switch
 * between the tabs and the error or empty panes. newsType and pagePosition go into the state
 * bundle because a fragment the system recreates goes through the no-argument constructor and
 * would otherwise lose newsType.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DictionaryBean;
import com.elvavel.ntzf.bean.DictionaryResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseRequestFragment {
	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	NewsFragmentPagerAdapter pagerAdapter;
	int pagePosition;
	List<DictionaryBean> dictionaries;
	private View contentContainer;
	private View errorView;
	private View emptyView;
	private View tabsContainer;
	List<Fragment> fragments = new ArrayList<Fragment>();
	private Handler handler = new NewsFragmentHandler(this);
	private int newsType;

	public NewsFragment() {
	}

	/**
	 * Sets the category; this value is only kept across recreation because onSaveInstanceState
	 * stores it.
	 */
	public NewsFragment(int newsType) {
		this.newsType = newsType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores both values only on recreation; a first creation keeps the constructor's
		// newsType and a pagePosition of 0.
		if (savedInstanceState != null) {
			pagePosition = savedInstanceState.getInt("position");
			newsType = savedInstanceState.getInt("newsType");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i("NewsFragment", "outState.putInt position");
		outState.putInt("newsType", newsType);
		outState.putInt("position", pagePosition);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.news_fragment, container,
				false);
		initViews(contentView);
		// Runs on every onCreateView, so coming back to this fragment requests the list again.
		loadNewsTypes();

		return contentView;
	}

	final void loadNewsTypes() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "2050");
		// map the news type to the dictionary code
		switch (newsType) {
		// The codes are not in newsType order: types 1 to 3 send codes 0 to 2, types 4 to 6 send
		// the same number, and 7 sends 3. Any other value, including the default 0, sends no code.
		case 1:
			params.put("code", "0");
			break;
		case 2:
			params.put("code", "1");
			break;
		case 3:
			params.put("code", "2");
			break;
		case 4:
			params.put("code", "4");
			break;
		case 5:
			params.put("code", "5");
			break;

		case 6:
			params.put("code", "6");
			break;
		case 7:
			params.put("code", "3");
			break;
		}
		request(ServerConfig.tgfbxlByCodeAndTypeUrl,
				params, DictionaryResponse.class);

	}

	private void initViews(View contentView) {
		tabsContainer = contentView.findViewById(R.id.tabs_container);
		contentContainer = contentView.findViewById(R.id.content_container);
		errorView = contentView.findViewById(R.id.error_container);
		emptyView = contentView.findViewById(R.id.empty_container);
		contentView.findViewById(R.id.btn_retry).setOnClickListener(
				new NewsFragmentRetryClickListener(this));
		tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
		viewPager = (ViewPager) contentView.findViewById(R.id.pager);
		// The pages go through the activity's fragment manager rather than a child manager.
		pagerAdapter = new NewsFragmentPagerAdapter(this, getActivity()
				.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The pager's view id becomes newsType, so fragments with different types get pagers with
		// different ids.
		viewPager.setId(newsType);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new NewsFragmentPageChangeListener(
				this));
	}

	final void showEmpty() {
		errorView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.VISIBLE);
		tabsContainer.setVisibility(View.GONE);
	}

	final void showError() {
		errorView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
		tabsContainer.setVisibility(View.GONE);
	}

	/** 有小类时：显示标签，收起错误提示 */
	final void showTabs() {
		// Unlike showEmpty and showError, leaves emptyView and contentContainer as they were.
		errorView.setVisibility(View.GONE);
		tabsContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestFinish(BaseResponse obj) {
		// what keeps its default of 0, and the handler gets the response object as it is.
		Message msg = handler.obtainMessage();
		msg.obj = obj;
		handler.sendMessage(msg);
	}

}
