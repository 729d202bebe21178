/*
 * Handles the member list title bar. Back finishes the screen. The search button opens
 * SearchActivity with type 3 and the activity's league id as "lmid", which limits the search to
 * this league's members.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 成员列表标题栏：返回；右侧按钮在本联盟的成员中搜索（搜索类型 3）。
 */
class MemberClickListener implements View.OnClickListener {

	final MemberListActivity activity;

	MemberClickListener(MemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.member_search:
			Intent intent = new Intent(activity, SearchActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("lmid", activity.leagueId);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
