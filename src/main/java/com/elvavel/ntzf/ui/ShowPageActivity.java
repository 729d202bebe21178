/*
 * Shows a list of "show" posts with pull-to-refresh and load-more. requestShowList clears the list
 * and fetches the first page through BaseRequestActivity.request. onRequestFinish passes that
 * reply to ShowPageHandler as msgFirstPage. Refresh and load-more send their own ApiRequests with
 * ShowPageActionCallback and ShowPageStatusCallback. showFirstPage adds a page at the end, while
 * showRefreshedPage replaces the whole list. placeholderView holds either the empty view or the
 * error view in place of the list.
 */
package com.elvavel.ntzf.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ShowBean;
import com.elvavel.ntzf.bean.ShowListResponse;
import com.elvavel.ntzf.config.DateFormatter;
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

public class ShowPageActivity extends BaseRequestActivity implements
		RefreshListViewListener {

	List<ShowBean> shows;
	Context context;
	MyRefreshListView listView;
	private ImageView fadeImage;
	DisplayImageOptions imageOptions, emptyImageOptions;
	View placeholderView;
	private View emptyView, errorView;
	int imageWidth, deletePosition;
	private ObjectAnimator fadeAnimator;

	int pageSize = 20;
	/**
	 * The only message code this screen sends itself; it is used for first-page replies in
	 * onRequestFinish.
	 */
	private final int msgFirstPage = 0x65;

	private void initViews() {
		View back = getBackView();
		back.setOnClickListener(clickListener);
		back.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.title_show);
		fadeImage = (ImageView) findViewById(R.id.show_imageView_fade);
		listView = (MyRefreshListView) findViewById(R.id.lv_show_page);
		placeholderView = findViewById(R.id.fl_show_placeholder);
		emptyView = findViewById(R.id.ll_empty);
		errorView = findViewById(R.id.ll_error);

		// 设置动画
		fadeAnimator = ObjectAnimator.ofFloat(fadeImage, "alpha", 0.f, 1f, 0f);
		fadeAnimator.setDuration(4000);

		fadeAnimator.start();

		loadingContainer = findViewById(R.id.ll_loading_spinner_show_page);
		loadingSpinner = findViewById(R.id.iv_loading_spinner_show_page);
		findViewById(R.id.btn_reload).setOnClickListener(clickListener);
		findViewById(R.id.btn_add_show).setOnClickListener(new ShowPageClickListener(this));

		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(false);
	}

	/**
	 * 请求第一页数据
	 */
	public void requestShowList() {
		// Load-more is turned off and the list is emptied before the request, so a stale cursor
		// can never be used while the first page is loading.
		listView.setPullLoadEnable(false);
		shows.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		params.put("rows", "" + pageSize);
		// An empty fbsj asks for the newest page; onLoadMore fills it with the last post's time.
		params.put("fbsj", "");
		startLoading();
		request(ServerConfig.xyxByPageUrl, params, ShowListResponse.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fields start out null, so both option sets are built once per instance, before any
		// row needs them.
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.showImageOnLoading(R.drawable.loading_default)
					.resetViewBeforeLoading(false).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
					.build();
		}
		if (emptyImageOptions == null) {
			emptyImageOptions = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.showImageOnLoading(R.drawable.default_show)
					.showImageForEmptyUri(R.drawable.default_show)
					.resetViewBeforeLoading(false).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
					.build();
		}

		setContentView(R.layout.activity_showpage);
		context = this;
		shows = new ArrayList();
		initViews();
		requestShowList();
	}

	/** 加载等待框内的图片旋转动画 */
	private View loadingSpinner;
	/** 加载等待填充框 */
	private View loadingContainer;

	/** 开启加载等待框 */
	private void startLoading() {

		// The null checks make both loading methods do nothing until initViews has found the
		// spinner views.
		if (loadingSpinner != null) {
			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.rotate_loading);
			loadingSpinner.startAnimation(animation);
		}
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.VISIBLE);
		}
	}

	/** 停止加载等待框 */
	final void stopLoading() {
		if (loadingSpinner != null) {
			loadingSpinner.clearAnimation();
		}
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 将获取到的数据追加到列表末尾
	 */
	void showFirstPage(Object obj) {
		if (obj == null) {
			Toast.makeText(this, R.string.loading_fail, Toast.LENGTH_SHORT)
					.show();
		} else {// 请求成功展示接口数据
			ShowListResponse response = (ShowListResponse) obj;
			if (response.getData() != null) {
				if (response.getData().size() == 0) {
					listView.showNoMoreData();
				} else {
					// Load-more is turned on only when a full page of 20 arrives. Shorter pages
					// leave its current setting unchanged.
					if (response.getData().size() == pageSize) {
						listView.setPullLoadEnable(true);
					}
					shows.addAll(response.getData());
					adapter.notifyDataSetChanged();
					placeholderView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				listView.showNoMoreData();
			}
		}
		// Called on every path so the load-more footer always stops.
		listView.stopLoadMore();
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {
		listView.setPullLoadEnable(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		params.put("rows", "" + pageSize);
		params.put("fbsj", "");
		ApiRequest apiRequest = new ApiRequest(ServerConfig.xyxByPageUrl,
				new ShowPageActionCallback(this), params, ShowListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(apiRequest);
	}

	/**
	 * 刷新数据处理
	 */
	void showRefreshedPage(Object obj) {
		if (obj == null) {
			Toast.makeText(this, R.string.loading_fail, Toast.LENGTH_SHORT)
					.show();
		} else {
			ShowListResponse response = (ShowListResponse) obj;
			if (response.getData() != null) {
				if (response.getData().size() == 0) {
					showEmptyState();
				} else {
					if (response.getData().size() == pageSize) {
						listView.setPullLoadEnable(true);
					}
					// A non-empty refresh replaces the list instead of merging, while an empty or
					// missing reply switches to the empty state.
					shows.clear();
					shows.addAll(response.getData());
					adapter.notifyDataSetChanged();
					placeholderView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				showEmptyState();// 占位页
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
		params.put("type", "1");
		params.put("rows", "" + pageSize);
		// The cursor is the last post's publish time formatted by DateFormatter. Load-more is
		// enabled only after a non-empty page has been added, so shows has at least one element
		// here.
		params.put("fbsj",
				DateFormatter.formatTime(shows.get(shows.size() - 1)
						.getFbsj())
				+ "");
		ApiRequest apiRequest = new ApiRequest(ServerConfig.xyxByPageUrl,
				new ShowPageStatusCallback(this), params, ShowListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(apiRequest);
	}

	/**
	 * 适配器
	 */
	BaseAdapter adapter = new ShowPageAdapter(this);

	/**
	 * 消息处理
	 */
	Handler handler = new ShowPageHandler(this);

	/** 显示空页面 */
	final void showEmptyState() {
		// The empty and error views are shown one at a time inside the placeholder, and the list
		// is hidden.
		emptyView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		placeholderView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/** 显示错误页面 */
	final void showErrorState() {
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		placeholderView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Click Listener
	 */
	private OnClickListener clickListener = new OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.leftButtonFrame:
				finish();
				break;
			case R.id.btn_reload:
				requestShowList();
				break;
			default:
				break;
			}
		}
	};

	/** 发布秀成功（206）后重新加载 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 206) {
			requestShowList();
		}
	}

	/**
	 * 接口回调
	 */
	@Override
	public void onRequestFinish(BaseResponse response) {
		// Every reply from request() is tagged msgFirstPage, because requestShowList is the only
		// caller of request in this class.
		Message msg = handler.obtainMessage();
		msg.obj = response;
		msg.what = msgFirstPage;
		handler.sendMessage(msg);
	}
}
