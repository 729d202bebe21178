/*
 * Switches the league tab: restyles every tab in the clicked view's parent, loads leagues for the
 * tab's number, then refreshes the adapter.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class StarLeagueTabClickListener implements View.OnClickListener {
	
	StarLeagueTabClickListener(
			StarLeagueActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		// highlight the clicked tab and reset the others
		for(int i=0;i<parent.getChildCount();i++){
			// Each sibling must be a ViewGroup whose second child is a TextView. The clicked tab
			// gets check_gray and one opaque text color; the others get the white selector and
			// another color.
			ViewGroup tab = (ViewGroup) parent.getChildAt(i);
			if(v==tab){
				tab.setBackgroundResource(R.color.check_gray);
				((TextView) tab.getChildAt(1)).setTextColor(0xffea3143);
			}else{
				tab.setBackgroundResource(R.drawable.white_btn_selector);
				((TextView) tab.getChildAt(1)).setTextColor(0xff343434);
			}
		}
		
		// The three ids map to 1, 2 and 3; any other id restyles without loading.
		switch(v.getId()){
		case R.id.dropdownList:
			this.activity.loadLeagues(1);
			break;
		case R.id.selectPanel:
			this.activity.loadLeagues(2);
			break;
		case R.id.et_name:
			this.activity.loadLeagues(3);
			break;
		default:
			break;
		}
		
		this.activity.adapter.notifyDataSetChanged();
	}
	
	final StarLeagueActivity activity;
}
