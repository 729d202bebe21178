/*
 * Routes taps on the league detail screen. Back finishes it, the members row opens
 * MemberListActivity, and the projects row opens SearchActivity in type 2. Both rows pass the
 * activity's league id as "lmid".
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 联盟详情的点击：返回、成员列表、联盟的项目（搜索类型 2）。
 */
class LeagueDetailClickListener implements View.OnClickListener {

	final LeagueDetailActivity activity;

	LeagueDetailClickListener(LeagueDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Assigned only in the two cases that start a screen.
		Intent intent;
		switch (v.getId()) {
		case R.id.league_detail_back:
			activity.finish();
			break;
		case R.id.league_members_row:
			intent = new Intent(activity, MemberListActivity.class);
			intent.putExtra("lmid", activity.leagueId);
			activity.startActivity(intent);
			break;
		case R.id.league_projects_row:
			intent = new Intent(activity, SearchActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("lmid", activity.leagueId);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
