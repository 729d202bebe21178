/*
 * Holds the seven child views of one questionnaire row.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 问卷列表一行的子 view，存为该行的 tag，getView 与点击监听都从这里取
 */
class QuestionnaireViewHolder2 {
	/**
	 * Null when PageAdapter creates the holder for the questionnaire page.
	 */
	final QuestionnaireActivity activity;

	QuestionnaireViewHolder2(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	TextView nameText;
	TextView contentText;
	TextView timeText;
	TextView stateText;
	TextView timeTitleText;
	ImageView lotteryImage;
	ImageView newImage;
}
