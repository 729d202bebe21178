/*
 * Shows the user's own reports, newest first, in pages of pageSize rows. onCreate sets up the list
 * and fetches the first page with ReportListCallback. onListResult replaces reportList with such a
 * page and turns the footer on only when the page came back full. A footer tap calls onLoadMore,
 * which asks for rows older than the last one shown, using ReportListDataCallback; onMoreResult
 * appends those rows and ends the footer's loading state.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ReportBean;
import com.elvavel.ntzf.bean.ReportListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的上报：我的上报列表（新的在前），底部查看更早的；“上报”新建，点一条查看
 */
public class ReportListActivity extends BaseRequestActivity implements RefreshListViewListener {

	List<ReportBean> reportList = new ArrayList<ReportBean>();

	Handler messageHandler = new ReportListHandler(this);

	MyRefreshListView listView;

	private ReportListAdapter adapter;

	/**
	 * Rows asked for per request. A reply of exactly this many rows is read as "more may exist",
	 * so both the footer check and the no-more-data check compare against it.
	 */
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_list);
		getTitleView().setText(R.string.mine_report);
		ReportListClickListener clickListener = new ReportListClickListener(this);
		getBackView().setOnClickListener(clickListener);
		findViewById(R.id.btn_report).setOnClickListener(clickListener);
		listView = (MyRefreshListView) findViewById(R.id.report_list);
		adapter = new ReportListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ReportItemClickListener(this));
		listView.setRefreshListViewListener(this);
		// Both gestures start off; only onListResult turns the footer on, and only after a full
		// first page.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		requestList();
	}

	/** 第一页 */
	void requestList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("rows", "" + pageSize);
		MyApplication.getInstance().getRequestQueue().execute(new ApiRequest(ServerConfig.allWdsbxxUrl,
				new ReportListCallback(this), params, ReportListResponse.class));
	}

	@Override
	public void onRefresh() {
		requestList();
	}

	/** 更早的：上报时间早于最后一条的 */
	@Override
	public void onLoadMore() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("rows", "" + pageSize);
		// The last row's time is the cursor for the next page. The list is not empty here, because
		// the footer that leads to this call is enabled only when reportList.size() equals
		// pageSize.
		params.put("sbsj", reportList.get(reportList.size() - 1).getSbsjstr());
		MyApplication.getInstance().getRequestQueue().execute(new ApiRequest(ServerConfig.allWdsbxxByYxhUrl,
				new ReportListDataCallback(this), params, ReportListResponse.class));
	}

	void onListResult(Object obj) {
		if (obj == null) {
			Toast.makeText(this, R.string.http_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		ReportListResponse response = (ReportListResponse) obj;
		// A first-page reply replaces the rows instead of appending, so a reload after a new
		// report shows no duplicates; null data leaves the list empty.
		reportList.clear();
		if (response.getData() != null) {
			reportList.addAll(response.getData());
		}
		adapter.notifyDataSetChanged();
		// Example: 20 rows back shows the footer; 7 rows back hides it, since the server had less
		// than a page.
		listView.setPullLoadEnable(reportList.size() == pageSize);
	}

	/** 没有发 102 的请求，同第一页 */
	void onRetryResult(Object obj) {
		onListResult(obj);
	}

	void onMoreResult(Object obj) {
		if (obj == null) {
			Toast.makeText(this, R.string.http_fail, Toast.LENGTH_SHORT).show();
			listView.stopLoadMore();
			return;
		}
		ReportListResponse response = (ReportListResponse) obj;
		// A short page, such as 12 of 20, means the end was reached, so further loading is
		// switched off and the end text is shown before the rows are appended.
		if (response.getData() == null || response.getData().size() < pageSize) {
			listView.showNoMoreData();
		}
		if (response.getData() != null) {
			reportList.addAll(response.getData());
			adapter.notifyDataSetChanged();
		}
		// This call comes after showNoMoreData. stopLoadMore does nothing once loadingMore is
		// cleared, so the end text stays instead of being reset to the normal hint.
		listView.stopLoadMore();
	}

	/** 新建上报提交后重新加载 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with RESULT_OK reloads the list; a cancelled or other result keeps
		// the current rows.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			requestList();
		}
	}
}
