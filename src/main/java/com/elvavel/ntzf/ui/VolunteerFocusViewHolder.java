/*
 * Caches one list row's views so they are looked up only once. The name view's tag carries the fid
 * bound to the row.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

class VolunteerFocusViewHolder {
    ImageView icon;
    TextView name;
    TextView date;

   final VolunteerFocusActivity activity;

    VolunteerFocusViewHolder(VolunteerFocusActivity activity){
        this.activity = activity;
    }
}
