/*
 * Any click on a view using this listener leaves the detail page through exitPage, whatever the
 * view id.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class VolunteerFocusDetailClickListener implements View.OnClickListener {
    final VolunteerFocusDetailActivity activity;

    VolunteerFocusDetailClickListener(VolunteerFocusDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }

}
