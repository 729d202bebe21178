/*
 * Dispatches clicks on the contact search screen by view id. Back finishes the screen, search runs
 * the activity's search, and the per-row dial and SMS buttons read the phone number from their own
 * tag.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * 通讯录查询页的点击：返回、查询按钮，以及每行的拨号、短信（号码在按钮的 tag 里）
 */
class ContactSearchClickListener implements View.OnClickListener {

	final ContactSearchActivity activity;

	ContactSearchClickListener(ContactSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			activity.finish();
			break;
		case R.id.search_btn:
			activity.search();
			break;
		case R.id.dial:
			Intent dialIntent = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
			dialIntent.setData(Uri.parse("tel:" + v.getTag()));
			activity.startActivity(dialIntent);
			break;
		case R.id.sms:
			// SENDTO with an smsto URI opens a messaging app addressed to the tagged number.
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri
					.parse("smsto:" + v.getTag())));
			break;
		default:
			break;
		}
	}

}
