/*
 * Shows the details of one unit party, following the same steps as the person detail screen. The
 * fid extra is sent to ServerConfig.tjjfXxUrl, expecting a DisputesResponse, and each response is
 * passed to responseHandler as a Message. onDestroy empties the shared list in
 * OrganizationListActivity.clients.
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
 * 单位当事人详情
 */
public class ClientUnitDetailActivity extends BaseRequestActivity {

	private View.OnClickListener backClickListener = new ClientUnitDetailClickListener(
			this);

	private Handler responseHandler = new ClientUnitDetailHandler(this);

	DisputesBean disputes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_detail_unit);

		View titleLeftButton = getBackView();
		titleLeftButton.setOnClickListener(backClickListener);
		titleLeftButton.setVisibility(View.VISIBLE);

		getTitleView().setText(
				R.string.title_client_detail_unit);

		loadDisputes();
	}

	private void loadDisputes() {
		Map<String, String> params = new HashMap<String, String>();
		Intent intent = getIntent();
		String id = intent.getStringExtra("fid");
		params.put("fid", id);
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
		// Handling moves into responseHandler, with the response carried in msg.obj.
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		// Clears the organization list, not ClientListActivity.clients, so closing this screen
		// empties the list held by OrganizationListActivity.
		OrganizationListActivity.clients.clear();
		super.onDestroy();
	}
}
