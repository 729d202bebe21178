/*
 * Shows one service project's name and start date. onCreate sends the id from the "xmid" extra to
 * xmxqByXmidUrl behind a loading dialog, and onRequestFinish fills the two text views from the
 * reply.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ProjectBean;
import com.elvavel.ntzf.bean.ProjectResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务项目详情：项目名称、开始日期。项目编号来自 "xmid"。
 */
public class ServiceProjectDetailActivity extends BaseRequestActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_project_detail);
		getTitleView().setText(R.string.project_detail_title);
		getBackView().setOnClickListener(new ServiceProjectDetailClickListener(this));

		Map<String, String> params = new HashMap<String, String>();
		params.put("xmid", getIntent().getStringExtra("xmid"));
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.xmxqByXmidUrl, params, ProjectResponse.class);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// Dismissed first so that every outcome, failures included, closes the dialog.
		dismissLoading();
		if (response == null) {
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The cast holds because onCreate names ProjectResponse as the reply type. A reply without
		// data shows the server's message instead of the fields.
		ProjectBean project = ((ProjectResponse) response).getData();
		if (project == null) {
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		((TextView) findViewById(R.id.project_name)).setText(project.getXmmc());
		((TextView) findViewById(R.id.project_start)).setText(project.getBmkssj());
	}
}
