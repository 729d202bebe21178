/*
 * Shows an introduction screen with an apply button that opens AddMediationActivity, and a back
 * button that closes the screen. Any reply passed to onRequestFinish is posted to a handler that
 * only closes the loading dialog.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;

public class SimplyMediateActivity extends BaseRequestActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplymediate);
		initViews();
	}

	private void initViews() {
		View back = getBackView();
		back.setOnClickListener(clickListener);
		back.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.title_simplymediate);

		findViewById(R.id.apply).setOnClickListener(clickListener);
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.leftButtonFrame:
				finish();
				break;
			case R.id.apply:
				startActivity(new Intent(SimplyMediateActivity.this,
						AddMediationActivity.class));
				break;
			default:
				break;
			}
		}
	};

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Ignores what the message and its obj contain, so success and failure alike just
			// close the dialog.
			dismissLoading();
		};
	};

	@Override
	public void onRequestFinish(BaseResponse response) {
		// The handler is created on the main thread, so dismissLoading runs there even when the
		// reply comes from another thread.
		Message message = handler.obtainMessage();
		message.obj = response;
		handler.sendMessage(message);
	}
}
