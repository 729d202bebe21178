/*
 * Finishes the QR code activity when its title close view is clicked; other view ids are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class QRCodeClickListener implements View.OnClickListener {

	final QRCodeActivity activity;
	
	QRCodeClickListener(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
			case R.id.title_close:
				activity.finish();
				break;
		}
	}
}
