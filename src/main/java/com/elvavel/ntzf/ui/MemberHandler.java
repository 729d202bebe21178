/*
 * Runs member list replies on the handler's thread. Code 101 closes the loading dialog and then
 * passes the response to handleLoadResponse, 103 uses the same method without touching the dialog,
 * and 102 goes to handleRefreshResponse. Any other code is ignored.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 成员列表的回复：101 第一页（关加载框），102 下拉刷新（新的在前），103 加载更多（接在后面）。
 */
class MemberHandler extends Handler {

	final MemberListActivity activity;

	MemberHandler(MemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			activity.dismissLoading();
			activity.handleLoadResponse(msg.obj);
			break;
		case 102:
			activity.handleRefreshResponse(msg.obj);
			break;
		case 103:
			activity.handleLoadResponse(msg.obj);
			break;
		default:
			break;
		}
	}
}
