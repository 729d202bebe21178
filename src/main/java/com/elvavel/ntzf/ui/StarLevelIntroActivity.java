/*
 * Shows a static star-level introduction page whose only action is a back button that closes the
 * screen. The layout and title are set in onCreate, and clicks on the back view are handled by
 * clickListener.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvavel.ntzf.R;

public class StarLevelIntroActivity extends BaseRequestActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starlevelintro);
		initViews();
	}

	private void initViews() {
		View back = getBackView();
		back.setOnClickListener(clickListener);
		back.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.title_star_introduce);
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.leftButtonFrame:
				finish();
				break;

			default:
				break;
			}
		}
	};
}
