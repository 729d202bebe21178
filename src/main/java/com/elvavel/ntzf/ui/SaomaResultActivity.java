/*
 * Shows the text passed in the "result" extra, with a back button handled by
 * SaomaResultCloseListener.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * 扫描结果：显示扫到的文字（extra "result"），返回关闭
 */
public class SaomaResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saoma_result);
		getTitleView().setText(R.string.result);
		findViewById(R.id.btn_back).setOnClickListener(new SaomaResultCloseListener(this));
		((TextView) findViewById(R.id.tv_result)).setText(getIntent().getStringExtra("result"));
	}
}
