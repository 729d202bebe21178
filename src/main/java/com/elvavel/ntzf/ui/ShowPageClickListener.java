/*
 * Handles the show page's header buttons: back closes the activity, and the add button opens
 * AddShowActivity for a result with request code 0, which comes back through the activity's
 * onActivityResult.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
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
			// 发布秀，成功（206）后列表重新加载
			this.activity.startActivityForResult(new Intent(this.activity, AddShowActivity.class), 0);
			break;
		default:
			break;
		}
	}

	final ShowPageActivity activity;
}
