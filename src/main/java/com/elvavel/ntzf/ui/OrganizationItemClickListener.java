package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrganizationItemClickListener implements AdapterView.OnItemClickListener {
	
	final OrganizationListActivity activity;
	
	OrganizationItemClickListener(OrganizationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(activity, ClientDetailActivity.class);
		activity.startActivity(intent);
	}
}
