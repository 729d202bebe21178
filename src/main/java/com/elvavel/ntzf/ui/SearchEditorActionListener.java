/*
 * Starts a contact search when the keyboard's search action fires. The trimmed input is stored in
 * activity.keyword, and a non-empty keyword triggers activity.search().
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ContactSearchActivity activity;

    SearchEditorActionListener(ContactSearchActivity contactSearchActivity) {
        activity = contactSearchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for an empty search, consuming the event after the tip toast; a real
        // search and every other action return false, so default handling still runs.
        boolean consume = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.keyword = activity.searchInput.getEditableText().toString().trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                Toast.makeText(activity, R.string.empty_search_tip, Toast.LENGTH_SHORT).show();
                consume = true;
            } else {
                activity.search();
            }
        }
        return consume;
    }
}
