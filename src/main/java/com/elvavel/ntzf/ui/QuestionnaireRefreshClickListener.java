/*
 * Reloads the questionnaire list when clicked.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

class QuestionnaireRefreshClickListener implements View.OnClickListener {

	final QuestionnaireActivity activity;
	
	QuestionnaireRefreshClickListener(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reload();
	}

}
