/*
 * Click handler whose every click re-runs the activity's questionnaire load.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;

//刷新按钮
class ReloadClickListener implements OnClickListener {
	final MyQuestionnaireActivity activity;

	ReloadClickListener(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadQuestionnaires();
	}
}
