/*
 * Shows a pull-to-refresh list of mediation disputes that the server returns in pages of 20,
 * narrowed by three filter values sent as fsdd, jflx and tjzt. onCreate fires three dictionary
 * requests with their own listeners, builds the views, then requests the first page through
 * request(). onRequestFinish passes each result to handler as a message with what 101.
 * handleLoadResponse appends a page and handleRefreshResponse puts newer items in front, while
 * onRefresh and onLoadMore send cursors taken from the first or last item. The filter tabs share
 * one popup whose list switches among three lazily built adapters, and a returned result code of
 * 200 reloads the list from scratch.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DictionaryBean;
import com.elvavel.ntzf.bean.DictionaryResponse;
import com.elvavel.ntzf.bean.DisputesBean;
import com.elvavel.ntzf.bean.DisputesListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediationDisputesActivity extends BaseRequestActivity implements RefreshListViewListener {

	/**
	 * Set to this activity in onCreate; loadDisputes passes it to createLoadingDialog.
	 */
	Context context;

	MyRefreshListView listView;
	View emptyView;

	/**
	 * Sent as pagesize; a reply holding exactly this many items is taken to mean more may follow,
	 * so load-more is enabled.
	 */
	int pageSize=20;
	/**
	 * Backs disputesAdapter. handleRefreshResponse clears the old list object and then points this
	 * field at a new one, so anything still holding the old object sees it empty.
	 */
	List<DisputesBean> disputesList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_mediation_disputes);
		disputesList = new ArrayList<DisputesBean>();

		// The three dictionary requests go out independently of each other and of the first page
		// load, so their replies can arrive in any order.
		loadSourceDictionary();
		loadTypeDictionary();
		loadStatusDictionary();

		initViews();
		// Must follow initViews, because loadDisputes touches listView, which is only assigned
		// there.
		loadDisputes();
	}

	private void initViews() {
		getTitleView().setText(R.string.mediation_disputes);
		getBackView().setVisibility(View.VISIBLE);
		getBackView().setOnClickListener(clickListener);
		setRightImage(R.drawable.edit_icon);
		getRightView().setOnClickListener(clickListener);

		listView = (MyRefreshListView) findViewById(R.id.list);
		emptyView = findViewById(R.id.empty_view);

		View tabSource = findViewById(R.id.tab_source);
		View tabType = findViewById(R.id.tab_type);
		View tabStatus = findViewById(R.id.tab_status);
		tabSource.setOnClickListener(clickListener);
		tabType.setOnClickListener(clickListener);
		tabStatus.setOnClickListener(clickListener);

		listView.setOnItemClickListener(new DisputesItemClickListener(this));
		listView.setAdapter(disputesAdapter);
		listView.setRefreshListViewListener(this);
		// Load-more stays off until a full page arrives in handleLoadResponse.
		listView.setPullLoadEnable(false);
	}

	/**
	 * Created as a field initializer, so it already exists when initViews attaches it to the back,
	 * right and tab views.
	 */
	private View.OnClickListener clickListener = new MediationDisputesClickListener(this);

	//////////////////////////////////////////////////////////////////////////////////
	// 数据字典请求
	List<DictionaryBean> sourceDictionaries = new ArrayList<DictionaryBean>();
	List<DictionaryBean> typeDictionaries = new ArrayList<DictionaryBean>();
	List<DictionaryBean> statusDictionaries = new ArrayList<DictionaryBean>();
	/**
	 * Each dictionary loader differs only in the fcode value and in which listener object receives
	 * the reply; the three lists above start empty.
	 */
	private void loadSourceDictionary() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", "1009");
		ApiRequest request = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl,
				new SourceDictionaryListener(this), params, DictionaryResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	private void loadTypeDictionary() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", "2025");
		ApiRequest request = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl,
				new TypeDictionaryListener(this), params, DictionaryResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	private void loadStatusDictionary() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", "2026");
		ApiRequest request = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl,
				new StatusDictionaryListener(this), params, DictionaryResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	//////////////////////////////////////////////////////////////////////////////////
	// 数据加载
	String sourceFilter, typeFilter, statusFilter;
	/**
	 * Starts over: load-more is turned off and the list is emptied on screen before the first page
	 * is requested with no createdtm cursor, so the reply replaces rather than extends what was
	 * shown.
	 */
	final void loadDisputes() {
		listView.setPullLoadEnable(false);
		disputesList.clear();
		disputesAdapter.notifyDataSetChanged();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", ""+pageSize);
		// The three filter fields are null until a filter is chosen and go into the map as they
		// are, null included.
		params.put("fsdd", sourceFilter);
		params.put("jflx", typeFilter);
		params.put("tjzt", statusFilter);
		// The dialog is created before showLoading uses it.
		createLoadingDialog(context);
		showLoading("加载中");
		request(ServerConfig.tjjfListUrl, params, DisputesListResponse.class);
	}

	//////////////////////////////////////////////////////////////////////////////////
	// 筛选列表
	PopupWindow filterPopup;
	private ListView filterListView;
	private FilterAdapter sourceFilterAdapter;
	private FilterAdapter typeFilterAdapter;
	private FilterAdapter statusFilterAdapter;
	private FilterItemClickListener filterItemClickListener;
	/**
	 * filterType 0, 1 and 2 pick the source, type and status adapters; any other value leaves the
	 * popup list with whatever adapter it had. Tapping while the popup is showing closes it
	 * instead of switching lists.
	 */
	final void showFilterPopup(int filterType, View anchorView) {
		// The popup and its list are built once on first use, so filterListView is set before the
		// switch below uses it.
		if (filterPopup == null) {
			filterPopup = new PopupWindow(this);
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.popup_filter, null);
			filterListView = (ListView) contentView.findViewById(R.id.filter_list);

			filterPopup.setContentView(contentView);
			int widthPixels = getResources().getDisplayMetrics().widthPixels;
			// One third of the screen width, rounded; for a 1080-pixel-wide screen that is 360
			// pixels.
			filterPopup.setWidth(Math
					.round(widthPixels / 3f));
			filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// An empty background drawable goes with setOutsideTouchable so that a touch outside
			// the popup can close it.
			filterPopup.setBackgroundDrawable(new ColorDrawable());
			filterPopup.setOutsideTouchable(true);
			filterPopup.setFocusable(true);
		}

		switch (filterType) {
		case 0:
			if (sourceFilterAdapter == null) {
				sourceFilterAdapter = new FilterAdapter(this, filterType);
			}
			filterListView.setAdapter(sourceFilterAdapter);
			break;
		case 1:
			if (typeFilterAdapter == null) {
				typeFilterAdapter = new FilterAdapter(this, filterType);
			}
			filterListView.setAdapter(typeFilterAdapter);
			break;
		case 2:
			if (statusFilterAdapter == null) {
				statusFilterAdapter = new FilterAdapter(this, filterType);
			}
			filterListView.setAdapter(statusFilterAdapter);
			break;

		default:
			break;
		}

		// One listener serves all three lists; only its anchor view changes between calls.
		if (filterItemClickListener == null) {
			filterItemClickListener = new FilterItemClickListener(this);
		}
		filterItemClickListener.setAnchorView(anchorView);
		filterListView.setOnItemClickListener(filterItemClickListener);

		if (filterPopup.isShowing()) {
			filterPopup.dismiss();
		} else {
			filterPopup.showAsDropDown(anchorView);
			filterPopup.update();
		}
	}

	//////////////////////////////////////////////////////////////////////////////////
	// 列表
	BaseAdapter disputesAdapter = new DisputesAdapter(this);
	//////////////////////////////////////////////////////////////////////////////////
	// 数据处理
	void handleLoadResponse(Object response) {
		// On a null result a toast is shown and the list is left alone, but the load-more spinner
		// is still stopped below.
		if (response == null) {
			Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
		} else {
			DisputesListResponse listResponse = (DisputesListResponse) response;
			if (listResponse.getData() != null) { 
				// An empty page leaves the list as it was and reports no more data.
				if(listResponse.getData().size()==0){
					listView.showNoMoreData();
				} else {
					// Only a full page turns load-more on; this method never turns it off, which
					// loadDisputes does instead.
					if(listResponse.getData().size()==pageSize){
						listView.setPullLoadEnable(true);
					}
					disputesList.addAll(listResponse.getData());
					disputesAdapter.notifyDataSetChanged();
					// The empty view is hidden the first time any items arrive.
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}else{
				listView.showNoMoreData();
			}  
		}
		
		// Runs on every path, so the footer spinner stops after the first load too.
		listView.stopLoadMore(); 
	}
	
	void handleRefreshResponse(Object response) {
		if (response == null) {
			Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
		} else {
			DisputesListResponse listResponse = (DisputesListResponse) response;
			// New items go in front of the existing ones: 3 new items over 40 shown give 43,
			// newest first. A null or empty reply keeps the list unchanged.
			if (listResponse.getData() != null && listResponse.getData().size()!=0) {
				List<DisputesBean> tempList = new ArrayList<DisputesBean>();
				tempList.addAll(listResponse.getData());
				tempList.addAll(disputesList);
				disputesList.clear();
				disputesList = tempList;
				disputesAdapter.notifyDataSetChanged();
			}
		}
		
		listView.stopRefresh();
	}
	
	@Override
	public void onRefresh() { 

		//下拉刷新
		if(disputesList!=null && disputesList.size()!=0){
			// The first item's createdtm is the cursor, so refresh needs at least one item; with
			// none the pull just ends.
			Map<String, String> params = new HashMap<String, String>();
			params.put("pagesize", ""+pageSize);
			params.put("fsdd", sourceFilter);
			params.put("jflx", typeFilter);
			params.put("tjzt", statusFilter);
			params.put("createdtm", disputesList.get(0).getCreatedtm());

			ApiRequest request = new ApiRequest(ServerConfig.tjjfListByYxhUrl, new DisputesRefreshListener(this), params,
					DisputesListResponse.class);
			MyApplication.getInstance().getRequestQueue().execute(request);
		}else{
	       listView.stopRefresh();
		} 
	}

	@Override
	public void onLoadMore() {  

		//上拉加载更多
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", ""+pageSize);
		params.put("fsdd", sourceFilter);
		params.put("jflx", typeFilter);
		params.put("tjzt", statusFilter);
		// Needs a non-empty list, since the last item supplies the tjzt and createdtm cursor;
		// load-more is enabled only after a full page was added.
		params.put("zxtjzt", ""+disputesList.get(disputesList.size()-1).getTjzt());
		params.put("createdtm", disputesList.get(disputesList.size()-1).getCreatedtm());
		 
		ApiRequest request = new ApiRequest(ServerConfig.tjjfListByXlUrl, new DisputesLoadMoreListener(this), params,
				DisputesListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	//////////////////////////////////////////////////////////////////////////////////
	Handler handler = new DisputesHandler2(this);
	@Override
	public void onRequestFinish(BaseResponse result) {
		// Hands the result to handler as a message with what 101 instead of processing it within
		// this call.
		Message message = handler.obtainMessage();
		message.obj = result;
		message.what = 101;
		handler.sendMessage(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any request code qualifies; a result code of 200 reloads the first page with the current
		// filters.
		if(resultCode==200){
			loadDisputes();
		}
	}
	
}
