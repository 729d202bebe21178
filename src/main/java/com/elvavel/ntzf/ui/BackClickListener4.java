/*
 * Click handler that closes the questionnaire-list activity it was built with, whatever view was
 * clicked.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;

//返回
class BackClickListener4 implements OnClickListener {
	final MyQuestionnaireActivity activity;

	BackClickListener4(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
