/*
 * Caches one list row's child views so the adapter looks them up only when the row is first
 * inflated.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

class QuestionnaireViewHolder {
	final MyQuestionnaireActivity activity;

	QuestionnaireViewHolder(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}
	
	TextView nameText;
	TextView contentText;
	TextView timeText;
	TextView statusText;
	ImageView lotteryImage;
	ImageView joinedImage;
	TextView tipText;
}
