/*
 * Opens a web page for a tapped entry, taking the title from the row's second child TextView and
 * the address from the row's tag.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class ProcuratorialItemClickListener implements View.OnClickListener {

	final PeopleProcuratorialFragment fragment;
	
	ProcuratorialItemClickListener(PeopleProcuratorialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ViewGroup parentView = (ViewGroup) view;
		// The clicked view must be a ViewGroup whose child at index 1 is the title TextView.
		TextView textView = (TextView) parentView.getChildAt(1);
		String title = textView.getText().toString();
		Object url = view.getTag();
		// Rows without a tag do nothing.
		if (url != null) {
			Intent intent = new Intent(fragment.activity, BaseWebPageActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url.toString());
			fragment.startActivity(intent);
		}
	}
}
