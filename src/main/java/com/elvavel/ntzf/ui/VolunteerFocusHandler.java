/*
 * Dispatches VolunteerFocusActivity's network results by what, passing obj on untyped.
 * VolunteerFocusListCallback sends 101 and VolunteerFocusCancelCallback sends 103. Unknown codes
 * are ignored.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

class VolunteerFocusHandler extends Handler {
    final VolunteerFocusActivity activity;

    VolunteerFocusHandler(VolunteerFocusActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                activity.prependFocusItems(msg.obj);
                break;
            case 102:
                activity.handleFirstPage(msg.obj);
                break;
            case 103:
                activity.handleNextPage(msg.obj);
                break;
        }
    }
}
