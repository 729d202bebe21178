/*
 * Reloads the questionnaire page list through fragment.initData when the tap-to-refresh view is
 * pressed.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

/**
 * 问卷页“点击刷新”：重新加载列表
 */
class PageFilterClickListener implements View.OnClickListener {

	final QuestionnairePageFragment fragment;

	PageFilterClickListener(QuestionnairePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.initData();
	}
}
