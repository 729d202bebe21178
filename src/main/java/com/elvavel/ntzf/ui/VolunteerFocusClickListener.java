/*
 * Handles clicks for VolunteerFocusActivity. Only the title back button acts, by finishing the
 * activity; any other view id is ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class VolunteerFocusClickListener implements View.OnClickListener {
    final VolunteerFocusActivity activity;

    VolunteerFocusClickListener(VolunteerFocusActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_layout:
                activity.finish();
                break;
        }
    }

}
