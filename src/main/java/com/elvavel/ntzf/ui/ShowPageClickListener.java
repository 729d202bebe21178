package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class ShowPageClickListener implements View.OnClickListener {
	
	ShowPageClickListener(ShowPageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_back:
			this.activity.finish();
			break;
		case R.id.btn_add_show:
			this.activity.requestShowList();
			break;
		default:
			break;
		}
	}

	final ShowPageActivity activity;
}
