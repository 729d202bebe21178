package com.elvavel.ntzf.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ShowBean;
import com.elvavel.ntzf.bean.ShowListResponse;
import com.elvavel.ntzf.config.DateFormatter;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.net.ApiRequest.ApiResponseListener;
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
	int imageWidth, imageHeight;
	private ObjectAnimator fadeAnimator;

	int pageSize = 20;
	private final int msgFirstPage = 0x65, msgRefresh = 0x66, msgEmpty = 0x67,
			msgError = 0x69, msgFade = 0x12d;
	private int currentPage = 1;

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

		handler.sendEmptyMessage(301);

		loadingContainer = findViewById(R.id.ll_loading_spinner_show_page);
		loadingSpinner = findViewById(R.id.iv_loading_spinner_show_page);
		findViewById(R.id.btn_reload).setOnClickListener(clickListener);

		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(false);
	}

	/**
	 * 请求第一页数据
	 */
	public void requestShowList() {
		listView.setPullLoadEnable(false);
		shows.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		params.put("rows", "" + pageSize);
		params.put("fbsj", "");
		startLoading();
		request(ServerConfig.xyxByPageUrl, params, ShowListResponse.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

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
	private void showFirstPage(Object obj) {
		if (obj == null) {
			Toast.makeText(this, R.string.loading_fail, Toast.LENGTH_SHORT)
					.show();
		} else {// 请求成功展示接口数据
			ShowListResponse response = (ShowListResponse) obj;
			if (response.getData() != null) {
				if (response.getData().size() == 0) {
					listView.showNoData();
				} else {
					if (response.getData().size() == pageSize) {
						listView.setPullLoadEnable(true);
					}
					shows.addAll(response.getData());
					adapter.notifyDataSetChanged();
					placeholderView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				listView.showNoData();
			}
		}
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
				new ApiResponseListener() {

					@Override
					public void onHttpResponseSuccess(BaseResponse response) {
						Message msg = new Message();
						msg.what = msgRefresh;
						msg.obj = response;
						handler.sendMessage(msg);
					}

					@Override
					public void onHttpResponseError(VolleyError error) {
						Message msg = new Message();
						msg.what = msgRefresh;
						handler.sendMessage(msg);
					}
				}, params, ShowListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(apiRequest);
	}

	/**
	 * 刷新数据处理
	 */
	private void showRefreshedPage(Object obj) {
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
		params.put("fbsj",
				DateFormatter.formatTime(shows.get(shows.size() - 1)
						.getFbsj())
				+ "");
		ApiRequest apiRequest = new ApiRequest(ServerConfig.xyxByPageUrl,
				new ApiResponseListener() {

					@Override
					public void onHttpResponseSuccess(BaseResponse response) {
						Message msg = new Message();
						msg.what = msgFirstPage;
						msg.obj = response;
						handler.sendMessage(msg);

					}

					@Override
					public void onHttpResponseError(VolleyError error) {
						Message msg = new Message();
						msg.what = msgFirstPage;
						handler.sendMessage(msg);

					}
				}, params, ShowListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(apiRequest);
	}

	/**
	 * 适配器
	 */
	BaseAdapter adapter = new BaseAdapter() {

		ViewHolder viewHolder;

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.item_showpage_list, parent, false);
				viewHolder = new ViewHolder(view);
				view.setTag(viewHolder);
			}
			viewHolder = (ViewHolder) view.getTag();
			ShowBean show = shows.get(pos);
			// 加载图片，没有图片时显示默认图
			if (!TextUtils.isEmpty(show.getPhotourl())) {
				MyApplication.getInstance().displayImage(
						ServerConfig.showHost + show.getPhotourl(),
						viewHolder.image, imageOptions, null);
			} else {
				MyApplication.getInstance().displayImage(null,
						viewHolder.image, emptyImageOptions,
						null);
			}
			viewHolder.name.setText(show.getTitle());
			viewHolder.info.setText("发布者：" + show.getCjrdmc());
			viewHolder.praiseCount.setText("赞         " + show.getDzcs());
			viewHolder.time.setText(show.getFbsj().substring(0, 10));
			viewHolder.address.setText(show.getXwdd());
			return view;
		}

		class ViewHolder {
			TextView name, info, browserCount, praiseCount, time, address;
			ImageView image;

			public ViewHolder(View view) {
				image = (ImageView) view.findViewById(R.id.iv_show_image);
				name = (TextView) view.findViewById(R.id.tv_show_name);
				info = (TextView) view.findViewById(R.id.tv_show_info);
				browserCount = (TextView) view
						.findViewById(R.id.tv_show_browser_count);
				praiseCount = (TextView) view
						.findViewById(R.id.tv_show_praise_count);
				time = (TextView) view.findViewById(R.id.tv_show_time);
				address = (TextView) view.findViewById(R.id.tv_show_address);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return shows.get(position);
		}

		@Override
		public int getCount() {
			return shows.size();
		}
	};

	/**
	 * 消息处理
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == msgFade) {// 淡入淡出动画
				fadeAnimator.start();
				return;
			}
			stopLoading();
			switch (msg.what) {
			case msgFirstPage:
				showFirstPage(msg.obj);
				break;
			case msgRefresh:
				showRefreshedPage(msg.obj);
				break;
			case msgEmpty:
				showEmptyState();
				break;
			case msgError:
				showErrorState();
				break;
			default:
				break;
			}
		};
	};

	/** 显示空页面 */
	final void showEmptyState() {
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
				currentPage = 1;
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

	/**
	 * 接口回调
	 */
	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = handler.obtainMessage();
		msg.obj = response;
		msg.what = msgFirstPage;
		handler.sendMessage(msg);
	}
}
