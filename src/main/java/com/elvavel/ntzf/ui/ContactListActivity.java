/*
 * Loads the contact directory in one request to ServerConfig.txlListUrl with no parameters. The
 * contacts are shown through ContactListAdapter in a list with both pull-to-refresh and
 * pull-to-load turned off. The response goes to responseHandler with what set to 101. Every
 * activity started from here slides in from the right.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ContactBean;
import com.elvavel.ntzf.bean.ContactListResponse;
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
 * 通讯录
 */
public class ContactListActivity extends BaseRequestActivity implements RefreshListViewListener{

	List<ContactBean> contacts;

	View emptyView;

	MyRefreshListView listView;

	DisplayImageOptions imageOptions;

	int pageSize = 20;

	BaseAdapter adapter = new ContactListAdapter(this);

	View.OnClickListener clickListener = new ContactListClickListener(this);

	private final int requestWhat = 101;

	View lastSubList;

	ViewGroup lastHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);

		// Every avatar state (empty URI, failure and loading) uses the default person image.
		// RGB_565 stores 2 bytes per pixel instead of 4, and images are cached on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_person_b)
				.showImageOnFail(R.drawable.default_person_b)
				.showImageOnLoading(R.drawable.default_person_b)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).build();

		contacts = new ArrayList<ContactBean>();

		initViews();

		loadContacts();
	}

	private void initViews() {
		View titleLeftButton = getBackView();
		titleLeftButton.setOnClickListener(clickListener);
		titleLeftButton.setVisibility(View.VISIBLE);

		getTitleView().setText(
				R.string.main_ct);

		listView = (MyRefreshListView) findViewById(R.id.list_view);
		emptyView = findViewById(R.id.empty_view);

		View searchButton = findViewById(R.id.actionbar_search);

		searchButton.setOnClickListener(clickListener);

		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	private void loadContacts() {
		Map<String, String> params = new HashMap<String, String>();
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.txlListUrl, params,
				ContactListResponse.class);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		// what 101 tags this as the contact list response for responseHandler.
		msg.what = requestWhat;
		responseHandler.sendMessage(msg);
	}

	@Override
	public void startActivity(Intent intent) {
		// Applies to every startActivity call on this activity: the new screen slides in from the
		// right and this one slides out to the left.
		super.startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Declared last, but as a field initializer it is created when the activity object is built,
	 * before onCreate or any response.
	 */
	private Handler responseHandler = new ContactListHandler(this);
}
