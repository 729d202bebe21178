/*
 * Hosts two tabs that each show a NewsFragment. onCreate registers one RuleLawTabClickListener on
 * both tab views and then simulates a tap on the left one. The first fragment therefore appears
 * through the same listener as a real tap, and that tap has to come after fragmentManager and the
 * listeners are set.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.elvavel.ntzf.R;

/**
 * 法治建设列表：左右两个选项卡，各显示一个 NewsFragment
 */
public class RuleLawListActivity extends FragmentActivity {
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	NewsFragment leftFragment;
	NewsFragment rightFragment;
	/** 当前选中的选项卡，0 左 1 右 */
	int currentTab = 0;
	ViewGroup leftTab;
	ViewGroup rightTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule_law_list);
		fragmentManager = getSupportFragmentManager();
		findViewById(R.id.btn_back).setOnClickListener(new RuleLawCloseClickListener(this));
		leftTab = (ViewGroup) findViewById(R.id.table_left);
		rightTab = (ViewGroup) findViewById(R.id.table_right);
		RuleLawTabClickListener tabClickListener = new RuleLawTabClickListener(this);
		leftTab.setOnClickListener(tabClickListener);
		rightTab.setOnClickListener(tabClickListener);
		// 默认选中左边选项卡
		leftTab.performClick();
	}
}
