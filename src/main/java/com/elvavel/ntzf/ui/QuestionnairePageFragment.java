/*
 * The same paged questionnaire list as a fragment. onCreate sets the context and creates the empty
 * list, and onCreateView inflates and wires the layout, clicking the first tab. initData loads the
 * first page through request(), and its result reaches PageHandler via onRequestFinish. Refresh
 * and load-more post ApiRequests directly with the Page callbacks, anchored on the list's first or
 * last item. Filters differ from the activity: listType 1 adds code, 2 pages by kjsj, and 0 sends
 * only pagesize.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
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

public class QuestionnairePageFragment extends BaseRequestFragment implements
		RefreshListViewListener {
	Context context;
	int pageSize = 20;
	MyRefreshListView listView;
	View stateView;
	private View loadingView, emptyView;
	private View progressView;
	private View progressIcon;

	List<QuestionnaireBean> questionnaires;

	private final int refreshWhat = 101;

	String requestUrl, refreshUrl, loadMoreUrl;
	int listType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The list is created here, and onCreate runs before onCreateView, so the list exists
		// before initViews and the first tab click run.
		questionnaires = new ArrayList<QuestionnaireBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		View layout = inflater.inflate(R.layout.activity_questionnaire,
				container, false);
		initViews(layout);
		return layout;
	}

	private void initViews(View parent) {
		listView = (MyRefreshListView) parent
				.findViewById(R.id.refresh_listview);
		stateView = parent.findViewById(R.id.state_layout);
		loadingView = parent.findViewById(R.id.state_loading);
		emptyView = parent.findViewById(R.id.state_empty);
		progressView = parent.findViewById(R.id.progress_bar);
		progressIcon = parent.findViewById(R.id.iv_progress);
		View tvRefresh = parent
				.findViewById(R.id.action_refresh);
		tvRefresh.setOnClickListener(new PageFilterClickListener(this));
		ViewGroup tabs = (ViewGroup) parent
				.findViewById(R.id.layout_selector_tabs);
		initTabs(tabs);
		listView.setOnItemClickListener(new PageItemClickListener(this));
		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(false);
	}

	private void initTabs(ViewGroup tabs) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			tab.setOnClickListener(tabClickListener);
			if (i == 0) {
				// performClick on tab 0 runs tabClickListener once while the view is being
				// created. tabClickListener and adapter are field initializers, so both are set by
				// then.
				tab.performClick();
			}
		}
	}

	public void initData() {
		// Pull-load is turned off and the list emptied first, because onDataLoaded appends and
		// turns pull-load back on only for a full page.
		listView.setPullLoadEnable(false);
		questionnaires.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", String.valueOf(pageSize));
		if (listType == 1) {
			params.put("code", "0");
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

	private View.OnClickListener tabClickListener = new PageTabClickListener(this);

	BaseAdapter adapter = new PageAdapter(this);

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message message = handler.obtainMessage();
		message.obj = response;
		// The response is tagged with refreshWhat (101) for PageHandler, whichever request
		// produced it, and travels as obj.
		message.what = refreshWhat;
		handler.sendMessage(message);
	}

	Handler handler = new PageHandler(this);

	/**
	 * Exactly pageSize items, for example 20 of 20, turns pull-load on; fewer leaves it unchanged.
	 * A null object shows the no-network toast, null or empty data shows no more data, and
	 * stopLoadMore always runs.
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
	 * Newer items go in front: holding [A, B] and receiving [X, Y] gives [X, Y, A, B] in a new
	 * list that replaces the field. Null or empty data changes nothing.
	 */
	final void onNewerDataLoaded(Object object) {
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
		// An empty list has no first item to anchor the refresh on, so the method only stops the
		// indicator.
		if (questionnaires == null || questionnaires.size() == 0) {
			listView.stopRefresh();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", String.valueOf(pageSize));
		// listType 1 anchors on the first item's fbsj and 2 on its kjsj; type 0 sends only
		// pagesize with no anchor.
		if (listType == 1) {
			params.put("code", "0");
			params.put("fbsj", questionnaires.get(0).getFbsj());
		} else if (listType == 2) {
			params.put("kjsj", questionnaires.get(0).getKjsj());
		}
		ApiRequest request = new ApiRequest(refreshUrl,
				new PageRefreshCallback(this), params,
				QuestionnaireListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	@Override
	public void onLoadMore() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", String.valueOf(pageSize));
		if (listType == 1) {
			params.put("code", "0");
			// Load-more anchors on the last item's fbsj and wjzt for listType 1, or on its kjsj
			// for 2. Index size() - 1 needs at least one item, and pull-load is turned on only
			// after onDataLoaded has added a full page.
			params.put("fbsj", questionnaires.get(questionnaires.size() - 1)
					.getFbsj());
			params.put("zxwjzt", questionnaires.get(questionnaires.size() - 1)
					.getWjzt() + "");
		} else if (listType == 2) {
			params.put("kjsj", questionnaires.get(questionnaires.size() - 1)
					.getKjsj());
		}
		ApiRequest request = new ApiRequest(loadMoreUrl,
				new PageLoadMoreCallback(this), params,
				QuestionnaireListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
}
