/*
 * Lists the volunteers the user follows, with pull-to-refresh and load-more. Every request goes to
 * the same list URL with a page size in "rows", a date in "sbrq" and a "code". The first page
 * sends code "0" with an empty sbrq, and load-more sends code "0" with the last item's sbrq.
 * Refresh sends code "1" with the first item's sbrq, and its results are placed at the top.
 * handleFirstPage, handleNextPage and prependFocusItems apply each kind of result to focusList and
 * then switch between the list, empty and error views.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.VolunteerFocusBean;
import com.elvavel.ntzf.bean.VolunteerFocusListResponse;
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
 * @ClassName     : VolunteerFocusActivity
 * @Description   : 志愿者关注信息列表界面
 */
public class VolunteerFocusActivity extends BaseRequestActivity 
	implements RefreshListViewListener{
	
	private MyRefreshListView listView;
	private View emptyView;
	private View errorView;
	private View placeholderView;
	/**
	 * handleFirstPage and prependFocusItems replace this reference instead of only changing its
	 * contents, and both then call notifyDataSetChanged.
	 */
	List<VolunteerFocusBean> focusList = new ArrayList<VolunteerFocusBean>();
	/**
	 * A page of exactly 20 items is taken as a sign that more may exist and enables load-more.
	 */
	private int pageSize = 20;
	DisplayImageOptions imageOptions;
	
	private BaseAdapter adapter = new VolunteerFocusAdapter(this);
	private View.OnClickListener clickListener = new VolunteerFocusClickListener(this);
	Handler responseHandler = new VolunteerFocusHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_volunteer_focus);
		// Unlike the profile screens, these options clear the view before loading and do not cache
		// in memory.
		imageOptions=new DisplayImageOptions.Builder()
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT).resetViewBeforeLoading(true).cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();//显示图片的配置类
		
		loadFocusList();
		initViews();
	}
	
	private void initViews() {
		View backView = getBackView();
        backView.setOnClickListener(clickListener);
        backView.setVisibility(View.VISIBLE);
        
        TextView titleView = getTitleView();
        titleView.setText(R.string.my_guanzhu);
        
        listView = (MyRefreshListView) findViewById(R.id.list_view);
        
        placeholderView = findViewById(R.id.placeholder);
        emptyView = findViewById(R.id.volunteer_focus_list_empty);
        errorView = findViewById(R.id.volunteer_focus_list_error);
        
        View retryView = findViewById(R.id.retry_btn);
        retryView.setOnClickListener(new VolunteerFocusRefreshListener(this));
        
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VolunteerFocusItemClickListener(this));
        // Load-more stays off until a first page comes back full.
        listView.setPullLoadEnable(false);
        listView.setRefreshListViewListener(this);
	}
	
	/**
	 * @see #关注志愿者列表数据请求
	 */
	final void loadFocusList(){
		// Empties the list so a reload starts from nothing.
		focusList.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("rows", "" + pageSize);
		// An empty sbrq with code "0" asks for the first page.
		params.put("sbrq", "");
		params.put("code", "0");
		request(ServerConfig.zyfcListUrl, params, VolunteerFocusListResponse.class);
		createLoadingDialog(this);
		// The dialog is closed in handleFirstPage.
		showLoading("加载中");
	}
	
	/**
	 * @see #显示空视图
	 */
	private void showEmptyState() {
		emptyView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		placeholderView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	
	/**
	 * @see #显示错误视图
	 */
	private void showErrorState(){
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		placeholderView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * @see #处理第一页数据
	 */
	void handleFirstPage(Object response) {
		// A null response shows a toast and the error view. A null or empty list shows the empty
		// view. Otherwise, 20 items enable load-more and 7 items disable it. Every path notifies
		// the adapter, scrolls to the top and closes the dialog.
		focusList.clear();
		if (null == response) {
			Toast.makeText(this, R.string.get_info_fail, Toast.LENGTH_SHORT).show();
			showErrorState();
		} else {
			VolunteerFocusListResponse flResp = (VolunteerFocusListResponse) response;
			if(flResp.getData() != null){
				if(flResp.getData().size() == 0){
					showEmptyState();
				}else {
					if(flResp.getData().size() == pageSize) listView.setPullLoadEnable(true);
					else listView.setPullLoadEnable(false);
					focusList = flResp.getData();
					placeholderView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}else{
				showEmptyState();
			}
		}
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
		dismissLoading();
	}

	/**
	 * A non-empty page is appended. An empty or null page calls showNoMoreData, and a failed
	 * request only shows a toast.
	 */
	void handleNextPage(Object response) {
		if (null == response) {
			Toast.makeText(this, R.string.get_info_fail, Toast.LENGTH_SHORT).show();
		} else {
			VolunteerFocusListResponse flResp = (VolunteerFocusListResponse) response;
			if(flResp.getData() != null){
				if(flResp.getData().size() == 0){
					listView.showNoMoreData();
				}else {
					// A short page does not switch loading off here; only an empty or null result
					// calls showNoMoreData().
					if(flResp.getData().size() == pageSize) {
						listView.setPullLoadEnable(true);
					}
					focusList.addAll(flResp.getData());
					adapter.notifyDataSetChanged();
					placeholderView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}else{
				listView.showNoMoreData();
			}
		}
		// Runs on every path, so the load-more footer always resets.
		listView.stopLoadMore();
	}
	
	/**
	 * The new items come first. For example, 3 new items in front of 20 existing ones give 23,
	 * with the 3 new ones at the top. A null or empty result leaves the list as it is.
	 */
	final void prependFocusItems(Object response) {
		if (null == response) {
			Toast.makeText(this, R.string.get_info_fail, Toast.LENGTH_SHORT).show();
		} else {
			VolunteerFocusListResponse flResp = (VolunteerFocusListResponse) response;
			if (flResp.getData() != null && flResp.getData().size() != 0) {
				List<VolunteerFocusBean> unreadList = new ArrayList<VolunteerFocusBean>();
				unreadList.addAll(flResp.getData());
				unreadList.addAll(focusList);
				focusList.clear();
				focusList = unreadList;
				adapter.notifyDataSetChanged();
			}
		}
		// Ends the refresh animation on every path.
		listView.stopRefresh();
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		// what is fixed at 102, so the handler can tell this message apart.
		msg.what = 102;
		responseHandler.sendMessage(msg);
	}
	
	/**
    * @see #刷新
    */
    @Override
    public void onRefresh() {
   	 // With nothing listed there is no top item to date from, so the refresh ends without a
   	 // request.
   	 if(focusList == null || focusList.size() == 0){
   		 listView.stopRefresh();
   		 return;
   	 }
   	 Map<String, String> params = new HashMap<String, String>();
   	 params.put("rows", "" + pageSize);
		params.put("code", "1");
   	 List<VolunteerFocusBean> dataList = focusList;
   	 if(dataList.size() > 0)
   	 params.put("sbrq", "" + dataList.get(0).getSbrq());
   	 ApiRequest volunteerFocusRecordRequest = new ApiRequest(ServerConfig.zyfcListUrl,
   			 new VolunteerFocusListCallback(this), params, VolunteerFocusListResponse.class);
   	 // Runs on the application's shared request queue, and the result goes to
   	 // VolunteerFocusListCallback instead of onRequestFinish.
   	 MyApplication.getInstance().getRequestQueue().execute(volunteerFocusRecordRequest);
    }

    /**
    * @see #加载更多
    */
    @Override
    public void onLoadMore() {
   	 Map<String, String> params = new HashMap<String, String>();
   	 params.put("rows", "" + pageSize);
		params.put("code", "0");
   	 List<VolunteerFocusBean> dataList = focusList;
   	 if(dataList.size() > 0)
   	 params.put("sbrq", "" + dataList.get(dataList.size()-1).getSbrq());
   	 // The result goes to VolunteerFocusCancelCallback.
   	 ApiRequest volunteerFocusRecordRequest = new ApiRequest(ServerConfig.zyfcListUrl,
   			 new VolunteerFocusCancelCallback(this), params, VolunteerFocusListResponse.class);
   	 MyApplication.getInstance().getRequestQueue().execute(volunteerFocusRecordRequest);
    }
}
