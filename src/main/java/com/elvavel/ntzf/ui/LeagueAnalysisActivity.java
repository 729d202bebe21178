package com.elvavel.ntzf.ui;

import android.os.Bundle;

import com.elvavel.ntzf.R;

/**
 * 联盟统计分析（综治工作页有菜单 "2" 权限时进入）
 */
public class LeagueAnalysisActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league_analysis);
		getTitleView().setText(R.string.league_statistical_analysis);
		getBackView().setOnClickListener(new LeagueAnalysisClickListener(this));
	}
}
