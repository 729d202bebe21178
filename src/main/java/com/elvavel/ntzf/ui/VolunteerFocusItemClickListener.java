/*
 * Opens VolunteerFocusDetailActivity for a tapped row, passing its fid as the "fid" extra.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VolunteerFocusItemClickListener implements AdapterView.OnItemClickListener {
    final VolunteerFocusActivity activity;

    VolunteerFocusItemClickListener(VolunteerFocusActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VolunteerFocusDetailActivity.class);
        // The row's tag must be the VolunteerFocusViewHolder that VolunteerFocusAdapter sets; the
        // fid sits in the name view's tag.
        VolunteerFocusViewHolder holder = (VolunteerFocusViewHolder)view.getTag();

        // A row whose name tag was never set starts the detail page without an "fid" extra.
        if(holder.name.getTag()!= null)
        intent.putExtra("fid", holder.name.getTag().toString());

        activity.startActivity(intent);
    }

}
