/*
 * Finishes the questionnaire activity when the title close view is clicked; other ids are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class QuestionnaireCloseClickListener implements View.OnClickListener {
	
	final QuestionnaireActivity activity;
	
	QuestionnaireCloseClickListener(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_close:
				activity.finish();
				break;
		}
	}
}
