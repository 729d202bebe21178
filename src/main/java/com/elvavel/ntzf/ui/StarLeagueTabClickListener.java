package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class StarLeagueTabClickListener implements View.OnClickListener {
	
	StarLeagueTabClickListener(
			StarLeagueActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View arg0) {
		ViewGroup parent = (ViewGroup) arg0.getParent();
		// highlight the clicked tab and reset the others
		for(int i=0;i<parent.getChildCount();i++){
			ViewGroup tab = (ViewGroup) parent.getChildAt(i);
			if(arg0==tab){
				tab.setBackgroundResource(2131165196);
				((TextView) tab.getChildAt(1)).setTextColor(0xffea3143);
			}else{
				tab.setBackgroundResource(2130837812);
				((TextView) tab.getChildAt(1)).setTextColor(0xff343434);
			}
		}
		
		switch(arg0.getId()){
		case 2131296912:
			this.activity.loadLeagues(1);
			break;
		case 2131296913:
			this.activity.loadLeagues(2);
			break;
		case 2131296914:
			this.activity.loadLeagues(3);
			break;
		default:
			break;
		}
		
		this.activity.adapter.notifyDataSetChanged();
	}
	
	final StarLeagueActivity activity;
}
