/*
 * Applies questionnaire page replies on the handler's thread. Code 101 replaces the whole list,
 * while 102 and 103 pass the reply to the fragment's refresh and load-more methods.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.QuestionnaireListResponse;

/**
 * 问卷页的列表回复：101 整页重新加载，102 下拉刷新，103 加载更多
 */
class PageHandler extends Handler {

	final QuestionnairePageFragment fragment;

	PageHandler(QuestionnairePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 101:
				// 先清空，失败或没有数据时列表为空
				fragment.questionnaires.clear();
				if (msg.obj == null) {
					Toast.makeText(fragment.context, R.string.request_error, Toast.LENGTH_SHORT).show();
					fragment.showEmptyState();
				} else {
					QuestionnaireListResponse response = (QuestionnaireListResponse) msg.obj;
					if (response.getData() != null && response.getData().size() != 0) {
						// 整页（pageSize 条）才打开加载更多
						if (response.getData().size() == fragment.pageSize) {
							fragment.listView.setPullLoadEnable(true);
						}
						// The list reference is replaced. Because PageAdapter reads
						// fragment.questionnaires on every call, notifyDataSetChanged below picks
						// up the new list.
						fragment.questionnaires = response.getData();
						fragment.stateView.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.VISIBLE);
					} else {
						fragment.showLoadingState();
					}
				}
				// Runs on every 101 path, failure included, so the cleared list is redrawn and the
				// progress view hidden.
				fragment.adapter.notifyDataSetChanged();
				fragment.hideProgress();
				break;
			case 102:
				fragment.onNewerDataLoaded(msg.obj);
				break;
			case 103:
				fragment.onDataLoaded(msg.obj);
				break;
		}
	}
}
