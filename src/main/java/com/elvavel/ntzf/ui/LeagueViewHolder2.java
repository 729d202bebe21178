/*
 * Caches the child views of one league_item2 row, so LeagueListAdapter2 looks them up only when
 * the row is first inflated.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

	class LeagueViewHolder2{
		TextView rank;
		ImageView icon;
		TextView leagueName;
		TextView memberCount;
		TextView serviceCount;
		TextView extra;
		
		LeagueViewHolder2(StarLeagueActivity activity){
			this.activity=activity;
		}

		final StarLeagueActivity activity;
	}
