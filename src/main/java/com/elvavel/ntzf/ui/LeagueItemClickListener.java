/*
 * Opens a tapped league, reading its id and name from the row's view holder and storing both on
 * the activity.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LeagueItemClickListener implements AdapterView.OnItemClickListener {

    final LeagueActivity activity;

    LeagueItemClickListener(LeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LeagueViewHolder holder = (LeagueViewHolder) view.getTag();
        // The title view's tag holds the league fid, set by LeagueListAdapter when the row was
        // bound.
        activity.leagueId = holder.titleView.getTag().toString();
        activity.leagueName = holder.titleView.getText().toString();
        // Both paths pass leagueId and use request code 0; report mode opens ManagerActivity, and
        // otherwise LeagueDetailActivity opens.
        if (activity.isFormReport) {
            Intent intent = new Intent(activity, ManagerActivity.class);
            intent.putExtra("leagueId", activity.leagueId);
            activity.startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(activity, LeagueDetailActivity.class);
            intent.putExtra("leagueId", activity.leagueId);
            activity.startActivityForResult(intent, 0);
        }
    }
}
