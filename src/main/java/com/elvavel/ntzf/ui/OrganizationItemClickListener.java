/*
 * Opens ClientDetailActivity when any organization row is tapped; the intent carries no extras,
 * and the tapped position and id are not used.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ClientDetailActivity.class);
		activity.startActivity(intent);
	}
}
