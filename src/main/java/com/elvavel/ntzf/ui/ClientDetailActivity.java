/*
 * Shows the details of one case party. On creation it sets up the title bar and requests the
 * record named by the fid extra from ServerConfig.tjjfXxUrl, expecting a DisputesResponse.
 * onRequestFinish passes each response to responseHandler as a Message. onDestroy empties the list
 * shared in ClientListActivity.clients.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DisputesBean;
import com.elvavel.ntzf.bean.DisputesResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 案件当事人详情
 */
public class ClientDetailActivity extends BaseRequestActivity {

	private View.OnClickListener backClickListener = new ClientDetailClickListener(
			this);

	private Handler responseHandler = new ClientDetailHandler(this);

	DisputesBean disputes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_detail);

		View titleLeftButton = getBackView();
		titleLeftButton.setOnClickListener(backClickListener);
		titleLeftButton.setVisibility(View.VISIBLE);

		getTitleView().setText(
				R.string.title_client_detail);

		loadDisputes();
	}

	private void loadDisputes() {
		Map<String, String> params = new HashMap<String, String>();
		Intent intent = getIntent();
		String id = intent.getStringExtra("fid");
		params.put("fid", id);
		// The loading dialog is created before showLoading, so there is a dialog to show while the
		// request runs.
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.tjjfXxUrl, params,
				DisputesResponse.class);
	}

	final void checkDisputes() {
		if (disputes == null) {

		}
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// The response travels as msg.obj, and responseHandler handles it rather than this
		// callback.
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		ClientListActivity.clients.clear();
		super.onDestroy();
	}
}
