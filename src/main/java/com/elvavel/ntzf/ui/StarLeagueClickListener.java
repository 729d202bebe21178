/*
 * Handles clicks on StarLeagueActivity: back closes it, btn_reg_league opens LeagueActivity on top
 * of it, and any other view id is ignored.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class StarLeagueClickListener implements View.OnClickListener {
	
	StarLeagueClickListener(
			StarLeagueActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_back:
			this.activity.finish();
			break;
		case R.id.btn_reg_league:
			this.activity.startActivity(new Intent(this.activity, LeagueActivity.class));
			break;
		default:
			break;
		}
	}

	final StarLeagueActivity activity;
}
