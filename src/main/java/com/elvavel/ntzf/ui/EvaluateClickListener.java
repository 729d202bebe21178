/*
 * Handles clicks on the evaluation screen: only the action-bar back button reacts, by finishing
 * the activity, and any other view id is ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class EvaluateClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateClickListener(EvaluateActivity evaluateActivity) {
        activity = evaluateActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back :
                activity.finish();
                return;
            default:
                return;
        }
    }
}
