package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ContactSearchActivity activity;

    SearchEditorActionListener(ContactSearchActivity contactSearchActivity) {
        activity = contactSearchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consume = false;
        if (actionId == 3) {
            activity.keyword = activity.searchInput.getEditableText().toString().trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                Toast.makeText(activity, 2131362147, 0).show();
                consume = true;
            } else {
                activity.search();
            }
        }
        return consume;
    }
}
