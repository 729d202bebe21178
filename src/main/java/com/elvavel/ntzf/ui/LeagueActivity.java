/*
 * Lists leagues page by page in a pull-to-refresh list. The first page and refreshes go through
 * request, arriving at onRequestFinish and then LeagueHandler as what 101. Load-more pages go
 * straight to the request queue with LeagueRequestListener. pageNum is shared by both paths and
 * reset to 1 on each first-page load. In report mode the screen only ends through
 * onActivityResult, passing result 300 up.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.LeagueBean;
import com.elvavel.ntzf.bean.LeagueListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联盟列表（加入联盟）。上报时（"isFormReport"）只列 "areaCode" 区域的联盟，选中联盟后选负责人，
 * 结果 300 带回联盟和负责人。
 */
public class LeagueActivity extends BaseRequestActivity implements RefreshListViewListener {

	/**
	 * Read from the intent once in onCreate; they decide whether pageParams adds the area.
	 */
	boolean isFormReport;
	String areaCode;
	/**
	 * Read in onActivityResult when the returned data lacks a league.
	 */
	String leagueId;
	String leagueName;

	List<LeagueBean> leagues = new ArrayList<LeagueBean>();
	View emptyView;
	MyRefreshListView listView;
	BaseAdapter adapter;
	/**
	 * Sent as "pageCount"; pageNum is the 1-based page now being asked for.
	 */
	int pageSize = 20;
	int pageNum = 1;
	DisplayImageOptions imageOptions;

	Handler handler = new LeagueHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league);
		isFormReport = getIntent().getBooleanExtra("isFormReport", false);
		areaCode = getIntent().getStringExtra("areaCode");
		// The logo stands in while loading, for an empty URL and on failure. Images are cached on
		// disk and decoded as RGB_565, which uses two bytes per pixel.
		imageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.jrzf_logo).showImageOnFail(R.drawable.jrzf_logo)
				.showImageOnLoading(R.drawable.jrzf_logo).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		getTitleView().setText(R.string.all_league_title);
		View.OnClickListener clickListener = new LeagueClickListener(this);
		getBackView().setOnClickListener(clickListener);
		findViewById(R.id.img_search_button).setOnClickListener(clickListener);
		emptyView = findViewById(R.id.empty_view);
		listView = (MyRefreshListView) findViewById(R.id.league_list);
		adapter = new LeagueListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LeagueItemClickListener(this));
		listView.setRefreshListViewListener(this);
		// Load-more starts off, so only pull-to-refresh works until it is enabled.
		listView.setPullLoadEnable(false);

		createLoadingDialog(this);
		showLoading("加载中");
		requestLeagues();
	}

	/** 第一页 */
	private void requestLeagues() {
		// The reset makes a refresh restart from the top instead of continuing after loaded pages.
		pageNum = 1;
		request(ServerConfig.lmAllBeanUrl, pageParams(), LeagueListResponse.class);
	}

	/** 分页参数；上报时加区域 */
	private Map<String, String> pageParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The first page sends pageCount "20" and pageNum "1", plus SSQY when in report mode with
		// a non-empty areaCode.
		params.put("pageCount", "" + pageSize);
		params.put("pageNum", "" + pageNum);
		if (isFormReport && !TextUtils.isEmpty(areaCode)) {
			params.put("SSQY", areaCode);
		}
		return params;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// All first-page and refresh replies, null included, reach the handler as what 101.
		Message msg = handler.obtainMessage();
		msg.obj = response;
		msg.what = 101;
		handler.sendMessage(msg);
	}

	@Override
	public void onRefresh() {
		// Unlike onCreate, a refresh shows no loading dialog; the list's header shows progress
		// until finishLoading.
		requestLeagues();
	}

	@Override
	public void onLoadMore() {
		// Incremented before building params, so after page 1 this asks for page 2.
		pageNum++;
		ApiRequest request = new ApiRequest(ServerConfig.lmAllBeanUrl, new LeagueRequestListener(this),
				pageParams(), LeagueListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	/** 第一页处理完：关加载框，收起下拉头 */
	void finishLoading() {
		dismissLoading();
		// Stops the pull-down header as well, since this path also serves refreshes.
		listView.stopRefresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选好负责人：补上本页选的联盟（从搜索页回来时已带），交给上报页
		if (resultCode == 300) {
			if (!data.hasExtra("leagueId")) {
				data.putExtra("leagueId", leagueId);
				data.putExtra("leagueName", leagueName);
			}
			// Passes the same 300 result code up and closes this screen.
			setResult(300, data);
			finish();
		}
	}
}
