/*
 * Applies questionnaire list results on the handler's thread, choosing the action by message code.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.QuestionnaireListResponse;

/**
 * Code 101 replaces the whole list. Code 102 (pull-down) puts newer items in front, 103 (load-more)
 * appends older ones.
 */
class QuestionnaireHandler extends Handler {
	final MyQuestionnaireActivity activity;

	QuestionnaireHandler(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Code 101 clears the list first, so a failed or empty load leaves no stale rows. A
			// null object shows the network toast and the empty state, and an empty or null data
			// list shows the error state.
			case 101:
				activity.questionnaires.clear();
				if (msg.obj == null) {
					Toast.makeText(activity.context, R.string.common_network_tip, Toast.LENGTH_SHORT).show();
					activity.showEmptyState();
				} else {
					QuestionnaireListResponse response = (QuestionnaireListResponse) msg.obj;
					if (response.getData() != null) {
						if(response.getData().size() == 0){
							activity.showErrorState();
						}else{
							// Load-more is switched on only when a full page came back, for
							// example 10 items with a pageSize of 10; a shorter page leaves the
							// setting as it was.
							if (response.getData().size() == activity.pageSize) {
								activity.listView.setPullLoadEnable(true);
							}
							activity.questionnaires = response.getData();
							activity.contentView.setVisibility(View.GONE);
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else {
						activity.showErrorState();
					}
				}
				// The adapter is notified and the loading indicator dismissed for every 101
				// outcome, failures included.
				activity.adapter.notifyDataSetChanged();
				activity.dismissLoading();
				break;
			case 102:
				activity.handleRefreshResponse(msg.obj);
				break;
			case 103:
				activity.handleListResponse(msg.obj);
				break;
		}
	}
}
