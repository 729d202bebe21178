/*
 * Runs a map search when the keyboard's search action is pressed with non-blank text; blank or
 * whitespace-only text shows a hint toast instead.
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.R;

class MapSearchEditorListener implements TextView.OnEditorActionListener {

	final MapActivity activity;

	MapSearchEditorListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returns true only for the blank case; after a search, or for any other action, false
		// lets the editor's default handling go on.
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (TextUtils.isEmpty(activity.searchInput.getEditableText()
					.toString().trim())) {
				Toast.makeText(activity, R.string.search_input_hint, Toast.LENGTH_SHORT).show();
				handled = true;
			} else {
				activity.search();
			}
		}
		return handled;
	}

}
