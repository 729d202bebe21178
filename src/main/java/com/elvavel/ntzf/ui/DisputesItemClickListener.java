/*
 * Opens MediationDetailActivity for the tapped dispute, passing its fid as the "fid" extra.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击纠纷：打开调解详情，带上该纠纷的 fid
 */
class DisputesItemClickListener implements AdapterView.OnItemClickListener {

	final MediationDisputesActivity activity;

	DisputesItemClickListener(MediationDisputesActivity activity) {
		this.activity = activity;
	}

	/**
	 * MyRefreshListView 已减去头部行数，position 即 disputesList 中的位置。
	 * 每次都读 activity.disputesList（刷新时它会被换成新列表）。
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MediationDetailActivity.class);
		// Only position is used, not the id argument.
		intent.putExtra("fid", activity.disputesList.get(position).getFid());
		activity.startActivity(intent);
	}
}
