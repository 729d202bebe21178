/*
 * Wires a selection screen of four query entries plus a finish action, all routed to one
 * QueryItemClickListener; the screen loads no data and only sets up views.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavel.ntzf.R;

public class QueryActivity extends BaseActivity {
	private View.OnClickListener clickListener = new QueryItemClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_query);
		initViews();
	}

	private void initViews() {
		TextView tvMeta = (TextView) findViewById(R.id.tv_meta);
		View tvFinish = findViewById(R.id.tv_finish);
		tvMeta.setText(R.string.query_meta);
		tvFinish.setVisibility(View.VISIBLE);
		// One listener instance serves the finish action and all four selection rows, so telling
		// them apart is left to QueryItemClickListener.
		tvFinish.setOnClickListener(clickListener);
		View selectViolation = findViewById(R.id.layout_select_violation);
		View selectLicense = findViewById(R.id.layout_select_license);
		View selectDriver = findViewById(R.id.layout_select_driver);
		View selectGuide = findViewById(R.id.layout_select_guide);
		selectViolation.setOnClickListener(clickListener);
		selectLicense.setOnClickListener(clickListener);
		selectDriver.setOnClickListener(clickListener);
		selectGuide.setOnClickListener(clickListener);
	}
}
