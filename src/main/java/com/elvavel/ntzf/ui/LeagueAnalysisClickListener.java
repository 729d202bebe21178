/*
 * Closes the league analysis screen when its back view, tv_back, is tapped; taps on other views do
 * nothing.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class LeagueAnalysisClickListener implements View.OnClickListener {

    final LeagueAnalysisActivity activity;

    LeagueAnalysisClickListener(LeagueAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                activity.finish();
                break;
        }
    }
}
