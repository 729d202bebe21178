/*
 * Handles the two buttons of a date-picking dialog. Confirm copies the string form of
 * wheelPicker.a() into the mediation activity's date view and dismisses the dialog, and cancel
 * only dismisses it.
 */
package com.elvavel.ntzf.ui;

import android.app.Dialog;
import android.view.View;

import com.elvavel.ntzf.R;

class WheelDialogClickListener implements View.OnClickListener {

	final AddMediationClickListener outer;
	
	private final Dialog dialog;
	private final liuyongxiang.robert.com.testtime.wheelview.g wheelPicker;
	
	WheelDialogClickListener(AddMediationClickListener outer, Dialog dialog, liuyongxiang.robert.com.testtime.wheelview.g wheelPicker) {
		this.outer = outer;
		this.dialog = dialog;
		this.wheelPicker = wheelPicker;
	}

	@Override
	public void onClick(View v) {
		// Views with other ids leave the dialog open.
		switch (v.getId()) {
			case R.id.dialog_action_confirm:
				String dateString = wheelPicker.a().toString();
			    outer.activity.dateView.setText(dateString);
			    dialog.dismiss();
			    break;
			case R.id.dialog_action_cancel:
			    dialog.dismiss();
			    break;
		}
	}
}
