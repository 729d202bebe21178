/*
 * Handles the league list's search button and back view.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class LeagueClickListener implements View.OnClickListener {

    final LeagueActivity activity;

    LeagueClickListener(LeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_search_button:
                intent = new Intent(activity, SearchActivity.class);
                // Both branches pass areaCode and type 4 to SearchActivity. In report mode the
                // isFormReport flag is passed too and the search is started for a result with
                // request code 0, so its result reaches this activity; otherwise it is started
                // plainly.
                if (activity.isFormReport) {
                    intent.putExtra("isFormReport", activity.isFormReport);
                    intent.putExtra("areaCode", activity.areaCode);
                    intent.putExtra("type", 4);
                    activity.startActivityForResult(intent, 0);
                } else {
                    intent.putExtra("areaCode", activity.areaCode);
                    intent.putExtra("type", 4);
                    activity.startActivity(intent);
                }
                break;
            case R.id.tv_back:
                activity.finish();
                break;
        }
    }

}
