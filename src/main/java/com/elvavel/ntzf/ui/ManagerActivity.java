/*
 * Screen that lists the members returned for one league. onCreate reads the "leagueId" extra,
 * prepares the list and its adapter, then posts it as "lmid" to the member-list URL with a loading
 * dialog shown. The finished response is wrapped in a Message tagged 101 and passed to
 * MemberListHandler, which works with the members list, the adapter and the empty view.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.MemberBean;
import com.elvavel.ntzf.bean.MemberListResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerActivity extends BaseRequestActivity {

	ListView memberList;

	List<MemberBean> members;
	View emptyView;

	/**
	 * Tag on every response message, letting MemberListHandler tell this reply apart.
	 */
	private final int memberListWhat = 101;

	BaseAdapter memberAdapter = new MemberAdapter(this);

	private View.OnClickListener titleClickListener = new BackClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager);
		// Created before initViews, so members is non-null before any request is sent.
		members = new ArrayList<MemberBean>();
		String leagueId = getIntent().getStringExtra("leagueId");
		initViews();
		loadMembers(leagueId);
	}

	private void initViews() {
		View backButton = getBackView();
		backButton.setOnClickListener(titleClickListener);
		backButton.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.fuzeren);
		memberList = (ListView) findViewById(R.id.memberList);
		emptyView = findViewById(R.id.emptyView);
		memberList.setOnItemClickListener(new MemberItemClickListener(this));
		memberList.setAdapter(memberAdapter);
	}

	private void loadMembers(String leagueId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("lmid", leagueId);
		// The dialog is created before showLoading is called on it.
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.fzrListUrl, params, MemberListResponse.class);
	}

	private Handler responseHandler = new MemberListHandler(this);

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		msg.what = memberListWhat;
		responseHandler.sendMessage(msg);
	}
}
