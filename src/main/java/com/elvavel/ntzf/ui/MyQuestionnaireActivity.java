/*
 * Shows the user's questionnaires as a pull-to-refresh list backed by the shared questionnaires
 * list. The first page is requested through request(), and onRequestFinish hands that response to
 * the handler as a WHAT_LIST message. handleListResponse appends a page and swaps the empty/error
 * container for the list. Pulling down asks for items newer than the first entry's fbsj and puts
 * them in front, while loading more asks for items after the last entry's wjzt and fbsj. Load-more
 * stays off until a response fills a whole page.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.QuestionnaireBean;
import com.elvavel.ntzf.bean.QuestionnaireListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionnaireActivity extends BaseRequestActivity implements
		RefreshListViewListener {
	MyRefreshListView listView;
	List<QuestionnaireBean> questionnaires;
	/**
	 * Sent as the "pagesize" parameter and also used as the full-page threshold: a response with
	 * exactly this many items turns load-more on.
	 */
	int pageSize = 20;
	View contentView;
	private View emptyView;
	private View errorView;
	/**
	 * What code set on messages from onRequestFinish so the handler can recognise the list
	 * response.
	 */
	private final int WHAT_LIST = 101;
	BaseAdapter adapter = new QuestionnaireAdapter(this);
	Context context;
	Handler handler = new QuestionnaireHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		questionnaires = new ArrayList<QuestionnaireBean>();
		setContentView(R.layout.my_questionaries);
		getTitleView().setText(R.string.title_my_questionaries);
		getBackView().setVisibility(View.VISIBLE);
		getBackView().setOnClickListener(new BackClickListener4(this));
		initViews();
	}

	private void initViews() {
		listView = (MyRefreshListView) findViewById(R.id.list);
		contentView = findViewById(R.id.content_container);
		errorView = findViewById(R.id.error_container);
		emptyView = findViewById(R.id.empty_container);

		findViewById(R.id.btn_retry).setOnClickListener(
				new ReloadClickListener(this));
		listView.setOnItemClickListener(new QuestionnaireItemClickListener(
				this));
		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		// Load-more starts disabled here, and handleListResponse turns it on once a full page has
		// arrived.
		listView.setPullLoadEnable(false);
		loadQuestionnaires();
	}

	final void loadQuestionnaires() {
		// Clearing first means a retried load replaces the list rather than appending a second
		// copy of the first page.
		questionnaires.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", "" + pageSize);
		params.put("code", "1");
		createLoadingDialog(context);
		showLoading("加载中");
		request(ServerConfig.allWjdcUrl,
				params, QuestionnaireListResponse.class);
	}

	final void handleListResponse(Object obj) {
		if (obj == null) {
			Toast.makeText(context, R.string.msg_network_error,
					Toast.LENGTH_SHORT).show();
		} else {
			QuestionnaireListResponse response = (QuestionnaireListResponse) obj;
			// Null data and an empty page both end in showNoMoreData; only a non-empty page
			// changes the list.
			if (response.getData() != null) {
				if (response.getData().size() == 0) {
					listView.showNoMoreData();
				} else {
					// With pageSize 20, a page of 20 items enables load-more, while a page of 7
					// leaves the setting as it was; nothing here turns it back off.
					if (response.getData().size() == pageSize) {
						listView.setPullLoadEnable(true);
					}
					questionnaires.addAll(response.getData());
					adapter.notifyDataSetChanged();
					// Hides the error/empty container and reveals the list once items exist.
					contentView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				listView.showNoMoreData();
			}
		}
		// Reached on every path, including a null response, so the load-more indicator is stopped
		// whatever came back.
		listView.stopLoadMore();
	}

	final void handleRefreshResponse(Object obj) {
		if (obj == null) {
			Toast.makeText(context, R.string.msg_network_error,
					Toast.LENGTH_SHORT).show();
		} else {
			QuestionnaireListResponse response = (QuestionnaireListResponse) obj;
			// A missing or empty result leaves the list untouched; only the refresh indicator is
			// stopped below.
			if (response.getData() == null || response.getData().size() == 0) {
			} else {
				// newer items go in front of the existing ones
				List<QuestionnaireBean> copyQuestionnaires = new ArrayList<QuestionnaireBean>();
				copyQuestionnaires.addAll(response.getData());
				copyQuestionnaires.addAll(questionnaires);
				// The old list is emptied before the field points at the merged copy, so anything
				// still holding the old list sees it empty. Example: existing [A, B] plus new [X]
				// gives [X, A, B].
				questionnaires.clear();
				questionnaires = copyQuestionnaires;
				adapter.notifyDataSetChanged();
			}
		}
		listView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Refresh keys its query on the first item's fbsj, so with nothing loaded there is no
		// cutoff to send and the indicator is just stopped.
		if (questionnaires == null || questionnaires.size() == 0) {
			listView.stopRefresh();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", "" + pageSize);
		params.put("code", "1");
		// Index 0 is the front of the list, where refreshed items are inserted, so its fbsj is the
		// cutoff sent to the server.
		params.put("fbsj", questionnaires.get(0).getFbsj());
		ApiRequest request = new ApiRequest(ServerConfig.allWjdcByXlUrl,
				new QuestionnaireResponseCallback(this), params,
				QuestionnaireListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	@Override
	public void onLoadMore() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", "" + pageSize);
		params.put("code", "1");
		// Requires a non-empty list: the last entry's wjzt and fbsj mark where the next page
		// starts, and get(size - 1) throws on an empty list.
		params.put("zxwjzt", ""
				+ questionnaires.get(questionnaires.size() - 1).getWjzt());
		params.put("fbsj", questionnaires.get(questionnaires.size() - 1)
				.getFbsj());
		ApiRequest request = new ApiRequest(ServerConfig.allWjdcByYxhUrl,
				new QuestionnaireFailureCallback(this), params,
				QuestionnaireListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	/**
	 * Shows the error pane inside the container and hides the list; showEmptyState does the same
	 * with the empty pane instead.
	 */
	final void showErrorState() {
		errorView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);

		contentView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	final void showEmptyState() {
		errorView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);

		contentView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// Passes the response, null included, to the handler's looper as a WHAT_LIST message
		// instead of processing it inside the request callback.
		Message msg = handler.obtainMessage();
		msg.obj = response;
		msg.what = WHAT_LIST;
		handler.sendMessage(msg);
	}

}
