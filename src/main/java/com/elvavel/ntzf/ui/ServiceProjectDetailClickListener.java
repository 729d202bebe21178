/*
 * Closes the project detail screen only when the clicked view has id project_detail_back; clicks
 * on any other view are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 服务项目详情的返回。
 */
class ServiceProjectDetailClickListener implements View.OnClickListener {

	final ServiceProjectDetailActivity activity;

	ServiceProjectDetailClickListener(ServiceProjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.project_detail_back) {
			activity.finish();
		}
	}
}
