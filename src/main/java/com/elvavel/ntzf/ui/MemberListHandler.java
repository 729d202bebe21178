/*
 * Applies the member list result, message 101, to the manager screen. The list is cleared first; a
 * null response shows a no-network toast and the empty view, an empty list shows the empty view,
 * and a non-empty list replaces members. If getData() is null the list stays cleared and
 * visibility is unchanged. The adapter is then notified and loading dismissed in every case.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.MemberListResponse;

class MemberListHandler extends Handler {

	final ManagerActivity activity;

	MemberListHandler(ManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			activity.members.clear();
			if (msg.obj == null) {
				Toast.makeText(activity, R.string.no_network_tips, Toast.LENGTH_SHORT).show();
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.memberList.setVisibility(View.GONE);
			} else {
				MemberListResponse response = (MemberListResponse) msg.obj;
				if (response.getData() != null) {
					if (response.getData().size() == 0) {
						activity.emptyView.setVisibility(View.VISIBLE);
						activity.memberList.setVisibility(View.GONE);
					} else {
						activity.members = response.getData();
						activity.emptyView.setVisibility(View.GONE);
						activity.memberList.setVisibility(View.VISIBLE);
					}
				}
			}
			activity.memberAdapter.notifyDataSetChanged();
			activity.dismissLoading();
			break;
		default:
			break;
		}
	}
}
