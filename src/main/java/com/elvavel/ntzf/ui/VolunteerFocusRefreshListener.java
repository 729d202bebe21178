/*
 * A click reloads the focus list through loadFocusList.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class VolunteerFocusRefreshListener implements View.OnClickListener {
    final VolunteerFocusActivity activity;

    VolunteerFocusRefreshListener(VolunteerFocusActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFocusList();
    }

}
