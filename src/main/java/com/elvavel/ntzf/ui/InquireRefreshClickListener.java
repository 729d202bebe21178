/*
 * Reloads the questionnaire when tapped by calling the activity's requestQuestionnaire again, with
 * no checks of its own.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class InquireRefreshClickListener implements View.OnClickListener {

    final InquireActivity activity;

    InquireRefreshClickListener(InquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestQuestionnaire();
    }
}
