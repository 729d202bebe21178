/*
 * Dispatches questionnaire list results on the main thread. What=101 replaces the list after a
 * full load, 102 passes newer data to the activity and 103 passes loaded data. For 101, the list
 * is cleared before the response is examined.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.QuestionnaireListResponse;

class QuestionnaireHandler2 extends Handler {
	
	final QuestionnaireActivity activity;
	
	QuestionnaireHandler2(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 101:
				// Cleared up front, so a failed or empty load leaves no stale rows.
				activity.questionnaires.clear();
				if (msg.obj == null) {
					Toast.makeText(activity.context, R.string.request_error, Toast.LENGTH_SHORT).show();
					activity.showEmptyState();
				} else {
					QuestionnaireListResponse response = (QuestionnaireListResponse) msg.obj;
					if (response.getData() != null) {
						// An empty or null data list calls showLoadingState rather than showing
						// the list.
						if (response.getData().size() == 0) {
							activity.showLoadingState();
						} else {
							// Pull-to-load-more is enabled only when a full page arrived, e.g. 10
							// items with pageSize 10.
							if (response.getData().size() == activity.pageSize) {
								activity.listView.setPullLoadEnable(true);
							}
							activity.questionnaires = response.getData();
							activity.stateView.setVisibility(View.GONE);
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else {
						activity.showLoadingState();
					}
				}
				// Runs on every 101 path so the adapter and progress indicator are refreshed.
				activity.adapter.notifyDataSetChanged();
				activity.hideProgress();
				break;
			case 102:
				activity.onNewerDataLoaded(msg.obj);
				break;
			case 103:
				activity.onDataLoaded(msg.obj);
				break;
		}
	}
}
