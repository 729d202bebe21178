/*
 * Searches the contact directory page by page. search reads the keyword, resets pageNum to 1 and
 * sends the first page, whose response comes back through onRequestFinish. onLoadMore asks for the
 * next page with the same keyword through a separate ContactSearchCallback. Results reach
 * responseHandler, and handleSearchResult appends each page to contacts and turns on pull-to-load
 * only when a page comes back full. finish hides the soft keyboard before closing.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ContactSearchListResponse;
import com.elvavel.ntzf.bean.ContactSubBean;
import com.elvavel.ntzf.net.ApiRequest;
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
 * 通讯录查询
 */
public class ContactSearchActivity extends BaseRequestActivity implements RefreshListViewListener{

	List<ContactSubBean> contacts;

	View emptyView;

	MyRefreshListView listView;

	DisplayImageOptions imageOptions;

	/**
	 * Sent as pagesize. A page of exactly 20 rows is the one case that turns on pull-to-load.
	 */
	int pageSize = 20;
	private int pageNum = 1;

	BaseAdapter adapter;

	View.OnClickListener clickListener = new ContactSearchClickListener(this);

	private final int searchWhat = 101, loadMoreWhat = 103;

	EditText searchInput;

	String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_search);

		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_person_b)
				.showImageOnFail(R.drawable.default_person_b)
				.showImageOnLoading(R.drawable.default_person_b)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).build();

		contacts = new ArrayList<ContactSubBean>();

		initViews();
	}

	private void initViews() {
		View titleLeftButton = getBackView();
		titleLeftButton.setOnClickListener(clickListener);
		titleLeftButton.setVisibility(View.VISIBLE);
		getTitleView().setText(
				R.string.main_ct);

		listView = (MyRefreshListView) findViewById(R.id.list_view);
		emptyView = findViewById(R.id.empty_view);

		View searchButton = findViewById(R.id.search_btn);

		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		searchButton.setOnClickListener(clickListener);

		adapter = new ContactSearchAdapter(this);

		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	final void search() {
		keyword = searchInput.getText().toString();
		// An empty input only shows a toast, and no request is sent.
		if (TextUtils.isEmpty(keyword)) {
			Toast.makeText(this, R.string.tip_search_keyword_empty,
					Toast.LENGTH_SHORT).show();
		} else {
			// Each new search starts again at page 1.
			pageNum = 1;
			Map<String, String> params = new HashMap<String, String>();
			params.put("pagesize", pageSize + "");
			params.put("pagenum", pageNum + "");
			params.put("keyword", keyword + "");
			createLoadingDialog(this);
			showLoading("加载中");
			request(ServerConfig.searchTxlUrl, params, ContactSearchListResponse.class);
		}
	}

	void handleSearchResult(Object msg) {
		// A null response is shown as a network error.
		if (msg == null) {
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
		} else {
			ContactSearchListResponse response = (ContactSearchListResponse) msg;
			if (response.getData() != null) {
				// Null data or zero rows shows no more data. 20 rows turns on pull-to-load. 13
				// rows are appended but leave pull-to-load as it was. Rows are always added to
				// contacts; nothing here removes earlier ones.
				if (response.getData().size() == 0) {
					listView.showNoMoreData();
				} else {
					if (response.getData().size() == pageSize) {
						listView.setPullLoadEnable(true);
					}
					contacts.addAll(response.getData());
					adapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				listView.showNoMoreData();
			}
		}
		// Runs on every path, so the list's load-more state always ends whatever the result.
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Example: after a search pageNum is 1, so the first load-more asks for page 2 with the
		// same keyword.
		pageNum = pageNum+1;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", pageSize + "");
		params.put("pagenum", pageNum + "");
		params.put("keyword", keyword + "");
		// This request reports to ContactSearchCallback instead of this activity and shows no
		// loading dialog.
		ApiRequest request = new ApiRequest(ServerConfig.searchTxlUrl,
				new ContactSearchCallback(this), params,
				ContactSearchListResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		// Responses arriving here are tagged searchWhat (101) for responseHandler.
		msg.what = searchWhat;
		responseHandler.sendMessage(msg);
	}

	@Override
	public void finish() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the input's window token before super.finish, while the
		// view is still attached, and the slide animation is set after.
		inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		super.finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	Handler responseHandler = new ContactSearchHandler(this);
}
