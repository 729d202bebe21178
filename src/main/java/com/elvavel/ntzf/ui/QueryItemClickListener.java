/*
 * Handles clicks on the query screen. The finish button closes the activity, and any other view is
 * treated as a row that opens its tagged address in a web page.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class QueryItemClickListener implements View.OnClickListener {

	final QueryActivity activity;
	
	QueryItemClickListener(QueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_finish:
				activity.finish();
				break;
			// Row layout expected: the clicked ViewGroup, then its first child ViewGroup, whose
			// child at index 1 holds the title.
			default:
				ViewGroup viewGroup = (ViewGroup) view;
				viewGroup = (ViewGroup) viewGroup.getChildAt(0);
				TextView textView = (TextView) viewGroup.getChildAt(1);
				String title = textView.getText().toString();
				Object url = view.getTag();
				// A row without a tag does nothing.
				if (url != null) {
					Intent intent = new Intent(activity, BaseWebPageActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("url", url.toString());
					activity.startActivity(intent);
				}
			break;
		}
	}
}
