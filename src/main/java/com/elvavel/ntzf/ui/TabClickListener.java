/*
 * Switches MainActivity's bottom tabs. Each click begins a transaction stored in the activity's
 * fragmentTransaction, hides every fragment already created, creates the chosen one on first use
 * and shows it. It then commits and marks the tab views selected from currentTab. Fragments are
 * hidden, never removed, so each keeps its state across switches.
 */
package com.elvavel.ntzf.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 主界面底部的标签：首页、新闻、问卷、我的。切换时隐藏当前的页面，显示（第一次时创建）所选的页面并换标题。
 */
class TabClickListener implements View.OnClickListener {
	final MainActivity activity;

	TabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// hide writes into this field too, so the new transaction has to be set before any hide
		// call.
		activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
		hide(activity.homeFragment);
		hide(activity.newsFragment);
		hide(activity.userFragment);
		hide(activity.questionnaireFragment);
		switch (v.getId()) {
		case R.id.homeTab:
			if (activity.homeFragment == null) {
				activity.homeFragment = new HomePageFragment();
				activity.fragmentTransaction.add(R.id.main_content, activity.homeFragment);
			}
			activity.fragmentTransaction.show(activity.homeFragment);
			activity.titleView.setText(R.string.home_page);
			activity.currentTab = 0;
			break;
		case R.id.newsTab:
			if (activity.newsFragment == null) {
				activity.newsFragment = new NewsListFragment(true);
				activity.fragmentTransaction.add(R.id.main_content, activity.newsFragment);
			}
			activity.fragmentTransaction.show(activity.newsFragment);
			activity.titleView.setText(R.string.news_page);
			activity.currentTab = 1;
			break;
		case R.id.questionnaireTab:
			if (activity.questionnaireFragment == null) {
				activity.questionnaireFragment = new QuestionnairePageFragment();
				activity.fragmentTransaction.add(R.id.main_content, activity.questionnaireFragment);
			}
			activity.fragmentTransaction.show(activity.questionnaireFragment);
			activity.titleView.setText(R.string.questionnaire_page);
			// The indexes are home 0, news 1, user 2 and questionnaire 3. The setSelected calls
			// below rely on this mapping, not on the order of the tabs on screen.
			activity.currentTab = 3;
			break;
		case R.id.userTab:
			if (activity.userFragment == null) {
				activity.userFragment = new UserPageFragment();
				activity.fragmentTransaction.add(R.id.main_content, activity.userFragment);
			}
			activity.fragmentTransaction.show(activity.userFragment);
			activity.titleView.setText(R.string.user_center);
			activity.currentTab = 2;
			break;
		}
		// If the id matches no case, the transaction only hides, leaving no page visible while
		// currentTab and the selected tab stay as they were.
		activity.fragmentTransaction.commit();
		activity.homeTab.setSelected(activity.currentTab == 0);
		activity.newsTab.setSelected(activity.currentTab == 1);
		activity.userTab.setSelected(activity.currentTab == 2);
		activity.questionnaireTab.setSelected(activity.currentTab == 3);
	}

	/**
	 * Fragments not yet created are still null and are skipped.
	 */
	private void hide(Fragment fragment) {
		if (fragment != null) {
			activity.fragmentTransaction.hide(fragment);
		}
	}
}
