/*
 * Finishes MipcaActivityCapture on any click of the view it is set on, without setting a result.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;

//扫一扫的返回
class BackClickListener3 implements OnClickListener {
	final MipcaActivityCapture activity;

	BackClickListener3(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
