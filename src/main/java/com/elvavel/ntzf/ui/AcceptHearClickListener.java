/*
 * Click handler for the hearing-acceptance screen that dispatches on view id. Back finishes the
 * activity; commit opens AddAddressActivity without waiting for a result.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 受理听证：返回关闭本页，提交打开地址选择
 */
class AcceptHearClickListener implements View.OnClickListener {
	final AcceptHearActivity activity;

	AcceptHearClickListener(AcceptHearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any other id falls through with no action.
		switch (v.getId()) {
		case R.id.actionbar_back:
			activity.finish();
			break;
		case R.id.commit:
			activity.startActivity(new Intent(activity, AddAddressActivity.class));
			break;
		}
	}
}
