/*
 * Shows the help layout. It sets the title and makes the tag-found back view visible, wiring it to
 * HelpClickListener.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 帮助界面：标题栏和一段使用说明（从设置页打开）
 */
public class HelpActivity extends BaseActivity {

	private View.OnClickListener clickListener = new HelpClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		View backView = getBackView();
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.title_help);
	}
}
