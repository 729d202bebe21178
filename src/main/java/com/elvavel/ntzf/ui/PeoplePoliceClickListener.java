/*
 * Handles clicks in PeoplePoliceFragment. The office item checks whether a separate app package is
 * installed and shows a confirm dialog. Its confirm action either launches that app through
 * SplashLaunchAction or starts a version check through UpdateCheckAction2. Every other item opens
 * a web page from its title and tag, the same way PeopleCourtClickListener does.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class PeoplePoliceClickListener implements View.OnClickListener {

	final PeoplePoliceFragment fragment;

	PeoplePoliceClickListener(PeoplePoliceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.peoplepolice_item_office: {
			boolean isInstalled = fragment
					.isAppInstalled("com.elvavel.nantongehome");
			// Both dialogs pass null for the two extra arguments and differ only in message and
			// confirm action; that action runs only once the user confirms.
			if (isInstalled) {
				fragment.showConfirmWithCancelDialog(
						fragment.getActivity(),
						fragment.getResources().getString(
								R.string.dialog_title_peoplepolice),
						fragment.getResources().getString(
								R.string.dialog_message_peoplepolice_exist),
						null, null, new SplashLaunchAction(this));
			} else {
				fragment.showConfirmWithCancelDialog(
						fragment.getActivity(),
						fragment.getResources().getString(
								R.string.dialog_title_peoplepolice),
						fragment.getResources().getString(
								R.string.dialog_message_peoplepolice_absent),
						null, null, new UpdateCheckAction2(this));
			}

			break;
		}
		default: {
			// As with the court items, the view must be a ViewGroup whose second child is a
			// TextView, and an item with no tag opens nothing.
			ViewGroup group = (ViewGroup) v;
			View child = group.getChildAt(1);
			TextView textView = (TextView) child;
			String title = textView.getText().toString();
			Object tag = v.getTag();
			if (tag != null) {
				Intent intent = new Intent(fragment.activity,
						BaseWebPageActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("url", tag.toString());
				fragment.startActivity(intent);
			}
			break;
		}
		}

	}
}
