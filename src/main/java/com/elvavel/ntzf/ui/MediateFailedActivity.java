/*
 * Screen shown when a mediation fails. The back view and the confirm button share one
 * MediateFailedClickListener. Any request response is handed to MediateFailedHandler in a Message,
 * which decides what to do with it.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;

public class MediateFailedActivity extends BaseRequestActivity {

	private View.OnClickListener backClickListener = new MediateFailedClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediate_failed);
		initViews();
	}

	private void initViews() {
		View backButton = getBackView();
		backButton.setOnClickListener(backClickListener);
		backButton.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.mediate_failed);
		View confirmButton = findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(backClickListener);
	}

	private Handler responseHandler = new MediateFailedHandler(this);

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = responseHandler.obtainMessage();
		// No what code is set, so the message carries the default 0, and the handler gets only the
		// response object.
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Adds nothing to the base behaviour, so back is handled as in BaseRequestActivity.
		return super.onKeyDown(keyCode, event);
	}
}
