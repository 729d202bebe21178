/*
 * Caches one league row's views so LeagueListAdapter looks them up once per inflated row;
 * titleView's tag carries the shown league's fid.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

class LeagueViewHolder {

    final LeagueActivity activity;
    ImageView logoView;
    TextView titleView;
    ImageView checkedIcon;
    ImageView statusIcon;
    ImageView flagIcon;

    LeagueViewHolder(LeagueActivity activity) {
        this.activity = activity;
    }
}
