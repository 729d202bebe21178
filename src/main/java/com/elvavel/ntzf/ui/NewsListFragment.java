/*
 * Shows a paged news list for one category, fetched from ServerConfig.tgfbListUrl with up to
 * pageSize (20) rows per request. initData sends the first request through the base class's
 * request method, but only when the list is empty. onRequestFinish hands every reply to handler as
 * message 101, and showResult then replaces the list and picks the error, no-data or list state.
 * Pull-to-refresh and load-more each build their own ApiRequest on the application's request
 * queue, using the first or last item's fbsj and createdtm as the position. handleRefreshResult
 * puts new rows in front of newsList, and handleLoadMoreResult adds them at the end; adapter,
 * built with this fragment, is notified after each change.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.elvavel.ntzf.bean.NewsBean;
import com.elvavel.ntzf.bean.NewsListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部信息列表
 */
public class NewsListFragment extends BaseRequestFragment implements RefreshListViewListener {
    /**
     * 是否需要在界面初始化执行加载
     */
    private boolean loadOnCreate;
    private MyRefreshListView refreshListView;
    private View emptyView;
    private View errorView;
    private View noDataView;
    private View loadingContainer;
    private View loadingIcon;
    /**
     * Sent as the xwfl parameter on every request, and kept across recreation through
     * onSaveInstanceState.
     */
    private String category;
    List<NewsBean> newsList = new ArrayList<NewsBean>();
    DisplayImageOptions imageOptions;
    /**
     * Number of rows asked for per request; a reply of exactly this many rows is taken to mean
     * more may follow, and it turns load-more on.
     */
    private int pageSize = 20;
    private BaseAdapter adapter = new NewsAdapter(this);
    Handler handler = new NewsHandler(this);
    Context context;
    /**
     * Set from the saved state; onSaveInstanceState always writes true, so any restored instance
     * loads in onCreateView even when loadOnCreate is false, as the no-argument constructor leaves
     * it.
     */
    private boolean recovered;

    /**
     * Leaves loadOnCreate false and category null; a restored instance gets category back from the
     * saved bundle in onCreate.
     */
    public NewsListFragment() {

    }

    /**
     * 构造函数
     * @param loadOnCreate 否需要再界面初始化时执行加载
     */
    public NewsListFragment(boolean loadOnCreate) {
        this.loadOnCreate = loadOnCreate;
    }

    public NewsListFragment(boolean loadOnCreate, String category) {
        this.loadOnCreate = loadOnCreate;
        this.category = category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is null until onCreate runs. The image options below decode at an integer
        // subsampling factor and use RGB_565 (two bytes per pixel instead of four) to keep
        // thumbnails small in memory.
        this.context = getActivity();
        //加载中/加载失败/无图片占位显示图片
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .showImageOnLoading(R.drawable.lpploading)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
        //从缓存中恢复
        if (savedInstanceState != null) {
            // Restored values override any category passed to the constructor.
            category = savedInstanceState.getString("xwfl");
            recovered = savedInstanceState.getBoolean("isRecover");
        }
        Log.i("lzx", "NewsListFragment onCreate xwfl:" + category);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存业务数据作缓存
        outState.putString("xwfl", category);
        // Always true, which is what makes a recreated fragment reload in onCreateView.
        outState.putBoolean("isRecover", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        initViews(view);
        //初始化完成后加载数据
        if (loadOnCreate || recovered) {
            // initData does nothing once newsList has items, so a view rebuilt while the data is
            // still in memory does not request again.
            initData();
        }
        return view;
    }

    /**
     * 初始化视图
     * @param view
     */
    private void initViews(View view) {
        refreshListView = (MyRefreshListView) view.findViewById(R.id.fragment_news_list);
        emptyView = view.findViewById(R.id.news_list_empty);
        errorView = view.findViewById(R.id.news_list_fail);
        noDataView = view.findViewById(R.id.news_list_no_data);
        loadingContainer = view.findViewById(R.id.fragment_user_loading);
        loadingIcon = view.findViewById(R.id.fragment_user_loading_icon);
        //重试按钮
        view.findViewById(R.id.news_list_retry).setOnClickListener(new NewsRefreshClickListener(this));
        refreshListView.setOnItemClickListener(new NewsItemClickListener(this));
        refreshListView.setAdapter(adapter);
        refreshListView.setRefreshListViewListener(this);
        // Load-more stays off until a first result returns a full page.
        refreshListView.setPullLoadEnable(false);
    }

    /**
     * The icon animation and the container are shown together, and hideLoading reverses both; the
     * null checks cover calls made before initViews.
     */
    private void showLoading() {
        if (loadingIcon != null) {
            Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
            loadingIcon.startAnimation(loadingAnimation);
        }

        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    public void initData() {
        // Only the first load goes through here. fbsj and createdtm are sent empty with code "0",
        // the same code load-more uses, so the request carries no position.
        if (newsList.size() == 0) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("rows", pageSize + "");
            params.put("xwfl", category);
            params.put("fbsj", "");
            params.put("createdtm", "");
            params.put("code", "0");
            showLoading();
            request(ServerConfig.tgfbListUrl, params, NewsListResponse.class);
        }
    }

    /**
     * The error and no-data states both show emptyView and hide the list; they differ only in
     * which of errorView and noDataView is visible.
     */
    private void showErrorState() {
        errorView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
    }

    private void showNoDataState() {
        errorView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
    }

    /**
     * Handles the first-page reply. Null shows a toast and the error state; an empty or missing
     * data list shows the no-data state; otherwise the returned list replaces newsList. Example:
     * 20 rows turns load-more on, while 13 rows turns it off.
     */
    void showResult(Object data) {
        // Cleared first, so every branch that does not replace the list leaves it empty; this also
        // lets initData request again later.
        newsList.clear();
        if(data == null){
            Toast.makeText(context,R.string.error_service_unavailable,Toast.LENGTH_SHORT).show();
            showErrorState();
        } else {
            NewsListResponse response = (NewsListResponse) data;
            if (response.getData() != null) {
                if (refreshListView == null) {
                    // Returns before the adapter is notified and before hideLoading when the view
                    // has not been built.
                    return;
                }
                if (response.getData().size() == 0) {
                    showNoDataState();
                } else {
                    if (response.getData().size() == pageSize) {
                        //刷新时新数据等于page_size时显示加载更多
                        refreshListView.setPullLoadEnable(true);
                    } else {
                        //隐藏加载更多
                        refreshListView.setPullLoadEnable(false);
                    }
                    // The response's own list becomes newsList, so later appends and prepends work
                    // from that list.
                    newsList = response.getData();
                    emptyView.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                }
            } else {
                showNoDataState();
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the top after each full reload.
        refreshListView.setSelection(0);
        hideLoading();
    }

    /**
     * 加载更多处理结果
     * @param data
     */
    final void handleLoadMoreResult(Object data) {
        if(data == null){
            Toast.makeText(context,R.string.error_service_unavailable,Toast.LENGTH_SHORT).show();
        }else {
            NewsListResponse response = (NewsListResponse) data;
            if (response.getData() != null) {
                if (response.getData().size() == 0) {
                    refreshListView.showNoMoreData();
                } else {
                    if (response.getData().size() == pageSize) {
                        //加载时新数据等于page_size时显示加载更多
                        refreshListView.setPullLoadEnable(true);
                    }
                    newsList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                }
            } else {
                refreshListView.showNoMoreData();
            }
        }
        refreshListView.stopLoadMore();
    }

    /**
     * 刷新处理结果
     * @param data
     */
    final void handleRefreshResult(Object data) {
        if(data == null){
            Toast.makeText(context,R.string.error_service_unavailable,Toast.LENGTH_SHORT).show();
        }else {
            NewsListResponse response = (NewsListResponse) data;
            if (response.getData() != null && response.getData().size() != 0) {
                List<NewsBean> merged = new ArrayList<NewsBean>();
                merged.addAll(response.getData());
                merged.addAll(newsList);
                newsList.clear();
                newsList = merged;
                adapter.notifyDataSetChanged();
            }
        }
        refreshListView.stopRefresh();
    }

    @Override
    public void onRequestFinish(BaseResponse obj) {
        // Passes the reply to handler as message 101 instead of updating views from here.
        Message msg = handler.obtainMessage();
        msg.obj = obj;
        msg.what = 101;
        handler.sendMessage(msg);
    }

    @Override
    public void onRefresh() {
        // With nothing listed there is no first item to use as a position, so the refresh spinner
        // is stopped and no request is sent.
        if (newsList == null || newsList.size() == 0) {
            refreshListView.stopRefresh();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("rows", pageSize + "");
        params.put("xwfl", category);
        params.put("code", "1");//刷新标志
        //刷新离列表顶部最近的数据
        if(newsList.size()>0){
            // The first item's fbsj and createdtm mark the newest row already held.
            params.put("fbsj", "" + newsList.get(0).getFbsj());
            params.put("createdtm", "" + newsList.get(0).getCreatedtm());
        }
        ApiRequest request = new ApiRequest(ServerConfig.tgfbListUrl,
                new NewsRequestCallback(this), params, NewsListResponse.class);
        // Goes straight onto the application's queue instead of through request;
        // NewsRequestCallback receives the reply.
        MyApplication.getInstance().getRequestQueue().execute(request);
    }

    @Override
    public void onLoadMore() {
        // Uses the last item's fbsj and createdtm as the position of the next page; with an empty
        // list they are left out, unlike initData, which sends them empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("rows", pageSize + "");
        params.put("xwfl", category);
        params.put("code", "0");//非刷新标志
        //每次加载最近一次加载的末尾数据
        if(newsList.size()>0){
            params.put("fbsj", "" + newsList.get(newsList.size()-1).getFbsj());
            params.put("createdtm", "" + newsList.get(newsList.size()-1).getCreatedtm());
        }
        // The reply goes to NewsFailureCallback, built with this fragment.
        ApiRequest request = new ApiRequest(ServerConfig.tgfbListUrl,
                new NewsFailureCallback(this), params, NewsListResponse.class);
        MyApplication.getInstance().getRequestQueue().execute(request);
    }

}
