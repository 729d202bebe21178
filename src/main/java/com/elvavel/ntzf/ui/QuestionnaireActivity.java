/*
 * Shows a paged, pull-to-refresh list of questionnaires filtered by listType. During setup the
 * first tab is clicked, and reload clears the list and requests the first page through request();
 * the result goes through onRequestFinish to a QuestionnaireHandler2. Pull-to-refresh and
 * load-more send their own ApiRequests on the application's request queue with their own
 * callbacks, using the first or last item as the paging boundary. onDataLoaded appends pages and
 * onNewerDataLoaded prepends newer items, both on the shared questionnaires list.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.QuestionnaireBean;
import com.elvavel.ntzf.bean.QuestionnaireListResponse;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireActivity extends BaseRequestActivity implements
		RefreshListViewListener {
	Context context;
	/**
	 * Sent as pagesize. A response with exactly this many items is taken to mean more may follow.
	 */
	int pageSize = 20;
	MyRefreshListView listView;
	View stateView;
	private View loadingView, emptyView;
	private View progressView;
	private View progressIcon;

	List<QuestionnaireBean> questionnaires;

	private final int reloadWhat = 101;

	String requestUrl, refreshUrl, loadMoreUrl;

	/**
	 * In reload only 0 and 1 add parameters (code and type); in onRefresh and onLoadMore, 2 pages
	 * by kjsj instead of fbsj.
	 */
	int listType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_questionnaire);
		questionnaires = new ArrayList<QuestionnaireBean>();
		getTitleView().setText(R.string.questionnaire);
		getBackView().setVisibility(View.VISIBLE);
		getBackView().setOnClickListener(backClickListener);
		initViews();
	}

	private void initViews() {
		listView = (MyRefreshListView) findViewById(R.id.refresh_listview);
		stateView = findViewById(R.id.state_layout);
		loadingView = findViewById(R.id.state_loading);
		emptyView = findViewById(R.id.state_empty);
		progressView = findViewById(R.id.progress_bar);
		progressIcon = findViewById(R.id.iv_progress);
		View tvRefresh = findViewById(R.id.action_refresh);
		tvRefresh.setOnClickListener(new QuestionnaireRefreshClickListener(
				this));
		ViewGroup tabs = (ViewGroup) findViewById(R.id.layout_selector_tabs);
		// tabClickListener and adapter are set by field initializers before onCreate runs, so they
		// are non-null here even though they are declared further down.
		initTabs(tabs);
		listView.setOnItemClickListener(new QuestionnaireItemClickListener2(
				this));
		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(false);
	}

	private void initTabs(ViewGroup tabs) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			tab.setOnClickListener(tabClickListener);
			// Clicking tab 0 runs tabClickListener once during setup, so the first tab's selection
			// takes effect without user input. listView and the progress views have already been
			// looked up by this point.
			if (i == 0) {
				tab.performClick();
			}
		}
	}

	public void reload() {
		// Pull-load stays off until onDataLoaded gets a full page. The list is emptied first
		// because onDataLoaded appends rather than replaces.
		listView.setPullLoadEnable(false);
		questionnaires.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", String.valueOf(pageSize));
		switch (listType) {
		case 0:
			params.put("code", "0");
			params.put("type", "0");
			break;
		case 1:
			params.put("code", "0");
			params.put("type", "1");
			break;
		}
		showProgress();
		request(requestUrl, params, QuestionnaireListResponse.class);
	}

	private void showProgress() {
		if (progressIcon != null) {
			Animation rotateAnimation = AnimationUtils.loadAnimation(context,
					R.anim.rotate_across);
			progressIcon.startAnimation(rotateAnimation);
		}
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
	}

	final void hideProgress() {
		if (progressIcon != null) {
			progressIcon.clearAnimation();
		}
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener tabClickListener = new QuestionnaireTabClickListener(
			this);

	private View.OnClickListener backClickListener = new QuestionnaireCloseClickListener(
			this);

	BaseAdapter adapter = new QuestionnaireListAdapter(this);

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message message = handler.obtainMessage();
		message.obj = response;
		// Every response is tagged reloadWhat, whichever request produced it.
		message.what = reloadWhat;
		handler.sendMessage(message);
	}

	Handler handler = new QuestionnaireHandler2(this);

	/**
	 * A null object shows the no-network toast, and null or empty data shows no more data.
	 * Otherwise the items are appended, and pull-load is turned on only when exactly pageSize
	 * items came back: 20 items turns it on, while 13 leaves it as it was. stopLoadMore runs in
	 * every case.
	 */
	void onDataLoaded(Object object) {
		if (object == null) {
			Toast.makeText(context, R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			QuestionnaireListResponse response = (QuestionnaireListResponse) object;
			if (response.getData() != null) {
				if (response.getData().size() == 0) {
					listView.showNoMoreData();
				} else {
					if (response.getData().size() == pageSize)
						listView.setPullLoadEnable(true);
					questionnaires.addAll(response.getData());
					adapter.notifyDataSetChanged();
					stateView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				listView.showNoMoreData();
			}
		}
		listView.stopLoadMore();
	}

	/**
	 * Newer items go in front: holding [A, B] and receiving [X] gives [X, A, B]. The merged list
	 * is a new object that replaces the field after the old one is cleared. Null or empty data
	 * leaves the list unchanged, and stopRefresh always runs.
	 */
	void onNewerDataLoaded(Object object) {
		if (object == null) {
			Toast.makeText(context, R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			QuestionnaireListResponse response = (QuestionnaireListResponse) object;
			if (response.getData() != null && response.getData().size() != 0) {
				List<QuestionnaireBean> list = new ArrayList<QuestionnaireBean>();
				list.addAll(response.getData());
				list.addAll(questionnaires);
				questionnaires.clear();
				questionnaires = list;
				adapter.notifyDataSetChanged();
			}
		}
		listView.stopRefresh();
	}

	final void showLoadingState() {
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		stateView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	final void showEmptyState() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		stateView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		// With nothing loaded there is no first item to anchor the refresh on, so the indicator is
		// stopped and no request is sent.
		if (questionnaires == null || questionnaires.size() == 0) {
			listView.stopRefresh();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", String.valueOf(pageSize));
		switch (listType) {
		case 0:
			params.put("code", "0");
			params.put("type", "0");
			params.put("fbsj", questionnaires.get(0).getFbsj());
			break;
		case 1:
			params.put("code", "0");
			params.put("type", "1");
			params.put("fbsj", questionnaires.get(0).getFbsj());
			break;
		case 2:
			params.put("kjsj", questionnaires.get(0).getKjsj());
			break;
		}
		// This request does not go through request(); QuestionnaireRefreshCallback receives its
		// result.
		ApiRequest request = new ApiRequest(refreshUrl,
				new QuestionnaireRefreshCallback(this), params,
				QuestionnaireListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	@Override
	public void onLoadMore() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", String.valueOf(pageSize));
		switch (listType) {
		case 0:
			params.put("code", "0");
			params.put("type", "0");
			// Paging anchors on the last loaded item's fbsj and wjzt, with wjzt turned into a
			// string by + "". The last item is read without a size check; in this class, pull-load
			// is switched on only after a full page has been added.
			params.put("fbsj", questionnaires.get(questionnaires.size() - 1)
					.getFbsj());
			params.put("zxwjzt", questionnaires.get(questionnaires.size() - 1)
					.getWjzt() + "");
			break;
		case 1:
			params.put("code", "0");
			params.put("type", "1");
			params.put("fbsj", questionnaires.get(questionnaires.size() - 1)
					.getFbsj());
			params.put("zxwjzt", questionnaires.get(questionnaires.size() - 1)
					.getWjzt() + "");
			break;
		case 2:
			params.put("kjsj", questionnaires.get(questionnaires.size() - 1)
					.getKjsj());
			break;
		}
		ApiRequest request = new ApiRequest(loadMoreUrl,
				new QuestionnaireLoadMoreCallback(this), params,
				QuestionnaireListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 206 reloads the list and then passes 200 back to this activity's caller. A
		// 200 is passed through without reloading, and other codes set no result.
		if (resultCode == 206) {
			reload();
			setResult(200);
		} else if (resultCode == 200) {
			setResult(200);
		}
	}
}
