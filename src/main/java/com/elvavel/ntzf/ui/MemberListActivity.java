/*
 * Lists the members of one league in pages of 20, with the league id sent as lmid on every
 * request. The first page and each load-more go to lmcyListByXUrl, refresh goes to
 * lmcyListByStatusUrl, and the jrrq of the first or last member serves as the cursor.
 * onRequestFinish forwards each result to handler as a message with what 101, and
 * handleLoadResponse and handleRefreshResponse update memberList. Every activity started from here
 * opens with a fade.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.MemberBean;
import com.elvavel.ntzf.bean.MemberListResponse;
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
 * Shows the members of the league whose id arrives as the "lmid" extra. Refresh prepends newer
 * members and load-more appends older ones.
 */
public class MemberListActivity extends BaseRequestActivity implements RefreshListViewListener {

	MyRefreshListView listView;
	View emptyView;
	
	/**
	 * A reply with exactly this many members turns load-more on.
	 */
	int pageSize=20;
	List<MemberBean> memberList;
	DisplayImageOptions imageOptions;
	String leagueId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_list);
		// head_icon is shown while loading, on failure and for an empty URI; RGB_565 uses two
		// bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.head_icon)
				.showImageOnFail(R.drawable.head_icon)
				.showImageOnLoading(R.drawable.head_icon)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.build();
		
		Intent intent = getIntent(); 
		// If the extra is missing, leagueId is null and is sent as-is with every request.
		leagueId = intent.getStringExtra("lmid");
		
		memberList = new ArrayList<MemberBean>();
		
		// initViews runs before the first request so the list views exist when a reply is handled.
		initViews();
		loadMembers();
	}

	private void initViews() {
		View rightButton = getRightView(); 
		rightButton.setOnClickListener(clickListener); 
		rightButton.setVisibility(View.VISIBLE);
        getTitleView().setText(R.string.member_list_title);
        
        listView = (MyRefreshListView) findViewById(R.id.lawList);
        emptyView = findViewById(R.id.empty_view);
        View backView = findViewById(R.id.back);
        backView.setOnClickListener(clickListener);
        
        listView.setOnItemClickListener(new MemberItemClickListener2(this));
		listView.setAdapter(memberAdapter);
		listView.setRefreshListViewListener(this);
		// Load-more stays off until handleLoadResponse sees a full page.
		listView.setPullLoadEnable(false);
	}

	BaseAdapter memberAdapter = new MemberAdapter2(this);
	
	//////////////////////////////////////////////////////////////////////////////////
	// 加载数据
	private void loadMembers() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageSize", ""+pageSize);
		params.put("lmid", leagueId);
		
		createLoadingDialog(this);
		showLoading("加载中"); 
		// The first page carries no jrrq cursor; load-more uses the same URL with one.
		request(ServerConfig.lmcyListByXUrl, params, MemberListResponse.class);
	}

	//////////////////////////////////////////////////////////////////////////////////
	// 点击监听
	private View.OnClickListener clickListener = new MemberClickListener(this);
	
	//////////////////////////////////////////////////////////////////////////////////
	// 数据处理
	void handleLoadResponse(Object response) {
		if (response == null) {
			Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
		} else {
			MemberListResponse listResponse = (MemberListResponse) response;
			if (listResponse.getData() != null) { 
				// An empty or null page keeps the list and reports no more data, and a null
				// response only shows a toast; on every path the footer spinner is stopped below.
				if(listResponse.getData().size()==0){
					listView.showNoMoreData();
				} else {
					// Only a full page enables load-more; nothing here disables it again.
					if(listResponse.getData().size()==pageSize){
						listView.setPullLoadEnable(true);
					}
					memberList.addAll(listResponse.getData());
					memberAdapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}else{
				listView.showNoMoreData();
			}  
		}
		
		listView.stopLoadMore(); 
	}
	
	void handleRefreshResponse(Object response) {
		if (response == null) {
			Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
		} else {
			MemberListResponse listResponse = (MemberListResponse) response;
			if (listResponse.getData() != null && listResponse.getData().size()!=0) {
				// Newer members are placed in front: 2 new over 20 shown give 22. The old list
				// object is cleared before the field points at the new one, so any holder of the
				// old object sees it empty.
				List<MemberBean> tempList = new ArrayList<MemberBean>();
				tempList.addAll(listResponse.getData());
				tempList.addAll(memberList);
				memberList.clear();
				memberList = tempList;
				memberAdapter.notifyDataSetChanged();  
			}
		}
		
		listView.stopRefresh();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onRefresh() { 

		//下拉刷新
		if(memberList!=null && memberList.size()!=0){
			// The first member's jrrq is the cursor, so with an empty list the pull just ends.
			Map<String, String> params = new HashMap<String, String>();
			params.put("pageSize", ""+pageSize);
			params.put("jrrq", memberList.get(0).getJrrq());
			params.put("lmid", leagueId);
			
			ApiRequest request = new ApiRequest(ServerConfig.lmcyListByStatusUrl, new MemberRefreshListener(this), params,
					MemberListResponse.class);
			MyApplication.getInstance().getRequestQueue().execute(request);
		}else{ 
	    	listView.stopRefresh();
		} 
	}

	@Override
	public void onLoadMore() {  

		//上拉加载更多
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageSize", ""+pageSize);
		// Requires a non-empty list, because the last member supplies the jrrq cursor; load-more
		// is only enabled once a full page has been added.
		params.put("jrrq", memberList.get(memberList.size()-1).getJrrq());
		params.put("lmid", leagueId); 
		
		ApiRequest request = new ApiRequest(ServerConfig.lmcyListByXUrl, new MemberLoadMoreListener(this), params,
				MemberListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	Handler handler = new MemberHandler(this);
	@Override
	public void onRequestFinish(BaseResponse result) {
		// Passes the result to handler as a message with what 101 rather than processing it here.
		Message message = handler.obtainMessage();
		message.obj = result;
		message.what = 101;
		handler.sendMessage(message);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every startActivity(Intent) call on this activity gets the fade transition.
		super.startActivity(intent);
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);   
	}

}
