/*
 * Opens a titled page in BaseWebPageActivity for a clicked PeopleCourtFragment item, taking the
 * title from the item's text and the URL from its tag.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PeopleCourtClickListener implements View.OnClickListener {
	
	final PeopleCourtFragment fragment;
	
	PeopleCourtClickListener(PeopleCourtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The second child of the clicked item holds its title; the item's tag holds the page url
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
	}
}
