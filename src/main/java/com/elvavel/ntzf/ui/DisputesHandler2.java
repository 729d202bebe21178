/*
 * Routes MediationDisputesActivity's replies by what. The three page kinds go to the activity's
 * handlers. The three dictionary kinds replace the matching list that FilterAdapter reads.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

import com.elvavel.ntzf.bean.DictionaryResponse;

/**
 * 纠纷列表页的 handler：101 第一页，102 下拉刷新，103 加载更多，
 * 1009/2025/2026 是来源、类型、状态三个字典
 */
class DisputesHandler2 extends Handler {

	final MediationDisputesActivity activity;

	DisputesHandler2(MediationDisputesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DictionaryResponse response = null;
		switch (msg.what) {
		case 101:
			// Only the first-page reply closes the loading dialog; refresh and load-more replies
			// leave it alone.
			activity.dismissLoading();
			activity.handleLoadResponse(msg.obj);
			break;
		case 102:
			activity.handleRefreshResponse(msg.obj);
			break;
		case 103:
			activity.handleLoadResponse(msg.obj);
			break;
		// 字典：null 或没有数据时保留原来的列表
		case 1009:
			// The success flag is not checked: any reply with non-null data replaces the list. An
			// unlisted what value falls through the switch with no effect.
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.sourceDictionaries = response.getData();
				}
			}
			break;
		case 2025:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.typeDictionaries = response.getData();
				}
			}
			break;
		case 2026:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.statusDictionaries = response.getData();
				}
			}
			break;
		}
	}
}
