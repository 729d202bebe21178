/*
 * Caches the child views of one volunteer_item row, so VolunteerListAdapter looks them up only
 * when the row is first inflated.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

	class VolunteerViewHolder{
		TextView rank;
		ImageView icon;
		TextView name;
		TextView belongLeague;
		TextView serviceCount;
		TextView serviceTime;
		
		VolunteerViewHolder(StarVolunteerActivity activity){
			this.activity=activity;
		}

		final StarVolunteerActivity activity;
	}
