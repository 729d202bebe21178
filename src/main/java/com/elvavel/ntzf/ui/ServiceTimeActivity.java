/*
 * Shows the user's total service hours and a paged list of completed projects. onCreate opens a
 * loading dialog and requests the total. Every network callback turns its result into a Message on
 * resultHandler, where a null obj means the request failed. The total's handler always calls
 * requestProjects, so the first page of projects is fetched only after the total request ends,
 * whether it succeeded or not. Pull-to-refresh puts newer rows in front, using the first item as a
 * cursor. Load-more adds older rows at the end, using the last item as a cursor.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ProjectTimeBean;
import com.elvavel.ntzf.bean.ProjectTimeResponse;
import com.elvavel.ntzf.bean.TotalTimeResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.net.ApiRequest.ApiResponseListener;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTimeActivity extends BaseRequestActivity implements RefreshListViewListener {

	MyRefreshListView listView;
	/**
	 * Placeholder shown until the first non-empty page arrives, then hidden by showFirstPage.
	 */
	View emptyView;

	/**
	 * Backing list for the adapter, with the newest rows first. showRefreshedPage replaces this
	 * reference with a new list, so code must always read the field rather than keep its own copy.
	 */
	List<ProjectTimeBean> items = new ArrayList();
	TextView totalText;
	/**
	 * Sent as "pagesize" on every request. A reply with exactly this many rows is taken to mean
	 * more rows may follow.
	 */
	int pageSize = 20;
	/**
	 * One message code per request kind. The error callbacks send the same code with no obj, and
	 * the handler treats that as a failure.
	 */
	private final int msgTotal = 0x65, msgProjects = 0x66, msgRefresh = 0x67,
			msgLoadMore = 0x68;
	String loadingText;

	/**
	 * 展示默认界面,请求服务时长总计
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicetime);
		createLoadingDialog(this);
		showLoading("加载中");
		// The request runs before initViews, but its result is handled on the main looper only
		// after onCreate returns, so totalText and listView are already assigned by then.
		requestTotalTime();
		initViews();
	}

	/**
	 * 获取服务时长总计
	 */
	private void requestTotalTime() {
		ApiRequest apiRequest = new ApiRequest(ServerConfig.grzfwscByUseridUrl,
				new ApiResponseListener() {

					@Override
					public void onHttpResponseSuccess(BaseResponse response) {
						Message msg = new Message();
						if (response != null) {// 请求成功
							msg.what = msgTotal;
							msg.obj = response;
							MyApplication.getInstance().setSessionId(
									response.getMessage());// 保存会话标识
							resultHandler.sendMessage(msg);
						}
					}

					@Override
					public void onHttpResponseError(VolleyError error) {
						Message msg = new Message();
						msg.what = msgTotal;
						// obj stays null, so the handler shows the failure toast and still goes on
						// to request the projects.
						resultHandler.sendMessage(msg);
					}
				}, null, TotalTimeResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(apiRequest);
	}

	/**
	 * 请求用户完成的项目
	 */
	final void requestProjects() {
		Map<String, String> params = new HashMap<String, String>();
		// The first page carries only the page size and no hdkssj/createdtm cursor, unlike refresh
		// and load-more.
		params.put("pagesize", pageSize + "");
		ApiRequest apiRequest = new ApiRequest(
				ServerConfig.allGrXmfwsjxxUrl,
				new ApiResponseListener() {

					@Override
					public void onHttpResponseSuccess(BaseResponse response) {
						Message msg = new Message();
						if (response != null) {// 请求成功
							msg.what = msgProjects;
							msg.obj = response;
							MyApplication.getInstance().setSessionId(
									response.getMessage());// 保存会话标识
							resultHandler.sendMessage(msg);
						}
					}

					@Override
					public void onHttpResponseError(VolleyError error) {
						Message msg = new Message();
						msg.what = msgProjects;
						resultHandler.sendMessage(msg);

					}
				}, params, ProjectTimeResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(apiRequest);
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		View back = getBackView();
		back.setOnClickListener(backClickListener);
		back.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.title_servicetime);
		listView= (MyRefreshListView) findViewById(R.id.mylist);
		emptyView = findViewById(R.id.zhanwei);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getApplicationContext(),
						ServiceProjectDetailActivity.class);
				// The row's hdid is passed to the detail screen under the key "xmid".
				intent.putExtra("xmid", items.get(position).getHdid());
				startActivity(intent);
			}
		});
		// Pull-up loading stays off until showFirstPage receives a full page.
		listView.setPullLoadEnable(false);
		listView.setRefreshListViewListener(this);

		totalText = (TextView) findViewById(R.id.total);
	}

	/**
	 * adapter
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextView project, star, duration;

			// Recycled rows are reused as they are, and their TextViews are looked up again on
			// every call because no holder is kept.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_complete_projects,
								null, false);
			}

			project = (TextView) convertView.findViewById(R.id.project_name);
			star = (TextView) convertView.findViewById(R.id.project_star);
			duration = (TextView) convertView.findViewById(R.id.project_duration);

			ProjectTimeBean item = items.get(position);
			project.setText(item.getHdmc());
			star.setText(item.getFdj() + "星");
			duration.setText(item.getFwsc() + "小时");
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);

		}

		@Override
		public int getCount() {
			// Reads the field on each call, so the count follows the list that showRefreshedPage
			// installs.
			return items == null ? 0 : items.size();
		}
	};

	/**
	 * 将获取到的数据追加到列表末尾
	 */
	private void showFirstPage(Object obj) {
		if (obj == null) {
			Toast.makeText(this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
		} else {
			ProjectTimeResponse response = (ProjectTimeResponse) obj;
			if (response.getData() != null) {
				// An empty page only shows the no-more-data state and leaves existing rows and the
				// placeholder as they are.
				if (response.getData().size() == 0) {
					listView.showNoMoreData();
				} else {
					// With pageSize 20, a reply of 20 rows turns load-more on, while 7 rows turns
					// it off because the end has been reached.
					if (response.getData().size() == pageSize) {
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
					items.addAll(response.getData());
					adapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				listView.showNoMoreData();
			}
		}
		// Called on every path, including failure, so the load-more footer never stays spinning.
		listView.stopLoadMore();
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {
		// With no rows there is no first item to use as a cursor, so the refresh indicator is just
		// stopped.
		if (items == null || items.size() == 0) {
			// 没有数据，直接返回空结果
			listView.stopRefresh();
		} else {
			// 有数据，请求刷新接口
			Map<String, String> params = new HashMap<String, String>();
			params.put("pagesize", pageSize + "");
			if (items.size() > 0) {// 以当前页的第一个数据为参考标准
				// The first row is the newest, so its start time and creation time ask the server
				// for entries newer than it.
				params.put("hdkssj", items.get(0).getHdkssj());
				params.put("createdtm", items.get(0).getCreatedtm());
			}
			ApiRequest apiRequest = new ApiRequest(
					ServerConfig.allGrXmfwsjxxByXlUrl,
					new ApiResponseListener() {

						@Override
						public void onHttpResponseSuccess(
								BaseResponse response) {
							Message msg = new Message();
							if (response != null) {// 请求成功
								msg.what = msgRefresh;
								msg.obj = response;
								MyApplication.getInstance().setSessionId(
										response.getMessage());// 保存会话标识
								resultHandler.sendMessage(msg);
							}
						}

						@Override
						public void onHttpResponseError(VolleyError error) {
							Message msg = new Message();
							msg.what = msgRefresh;
							resultHandler.sendMessage(msg);

						}
					}, params, ProjectTimeResponse.class);
			MyApplication.getInstance().getRequestQueue().execute(apiRequest);
		}
	}

	/**
	 * 刷新数据处理
	 */
	private void showRefreshedPage(Object obj) {
		if (obj == null) {
			Toast.makeText(this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
		} else {
			ProjectTimeResponse response = (ProjectTimeResponse) obj;
			if (response.getData() != null && response.getData().size() != 0) {
				// New rows go in front. For example, items [C, B] plus response [E, D] gives [E,
				// D, C, B].
				List<ProjectTimeBean> newData = new ArrayList();
				newData.addAll(response.getData());
				newData.addAll(items);
				// newData already holds copies of the old references, so clearing the old list
				// does not empty it.
				items.clear();
				items = newData;
				adapter.notifyDataSetChanged();
			}
		}
		listView.stopRefresh();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", pageSize + "");
		if (items.size() > 0) {
			// The last row is the oldest shown, so its hdkssj and createdtm ask the server for the
			// next older page.
			params.put("hdkssj", items.get(items.size() - 1).getHdkssj());// 当前页数据条数-1
			params.put("createdtm", items.get(items.size() - 1).getCreatedtm());// 当前页数据条数-1
		}
		ApiRequest apiRequest = new ApiRequest(
				ServerConfig.allGrXmfwsjxxByYxhUrl,
				new ApiResponseListener() {

					@Override
					public void onHttpResponseSuccess(BaseResponse response) {
						Message msg = new Message();
						if (response != null) {// 请求成功
							msg.what = msgLoadMore;
							msg.obj = response;
							MyApplication.getInstance().setSessionId(
									response.getMessage());// 保存会话标识
							resultHandler.sendMessage(msg);
						}

					}

					@Override
					public void onHttpResponseError(VolleyError error) {
						Message msg = new Message();
						msg.what = msgLoadMore;
						resultHandler.sendMessage(msg);

					}
				}, params, ProjectTimeResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(apiRequest);
	}

	/**
	 * 处理请求结果
	 */
	Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case msgTotal:
				if (msg.obj == null) {
					Toast.makeText(getApplicationContext(), R.string.loading_fail,
							Toast.LENGTH_SHORT).show();
				} else {
					TotalTimeResponse response = (TotalTimeResponse) msg.obj;
					if (response.getData() != null) {
						totalText.setText(response.getData().getFwsczj());
					}
				}
				// Chained here in both the success and the failure branch, so the project list
				// loads whatever happens to the total.
				requestProjects();
				break;
			case msgProjects:
				showFirstPage(msg.obj);
				break;
			case msgRefresh:
				showRefreshedPage(msg.obj);
				break;
			case msgLoadMore:
				// Load-more results reuse the append path, which also decides whether more pages
				// may follow.
				showFirstPage(msg.obj);
				break;
			default:
				break;
			}
			// Runs after every message, so the dialog from onCreate closes once the total arrives,
			// while the project request may still be pending.
			dismissLoading();
		}
	};

	/**
	 * back button click listener
	 */
	private OnClickListener backClickListener = new OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
}
