/*
 * Opens InquireActivity for the clicked questionnaire row, passing as a string extra the fid that
 * the adapter stored on the row's name view.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class QuestionnaireItemClickListener implements OnItemClickListener {
	final MyQuestionnaireActivity activity;

	QuestionnaireItemClickListener(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QuestionnaireViewHolder vh = (QuestionnaireViewHolder) view.getTag();
		Intent intent = new Intent(activity.context,InquireActivity.class);
		// Without a tag, the activity still starts, just with no fid extra.
		if(vh.nameText.getTag()!=null){
			intent.putExtra("fid", vh.nameText.getTag().toString());
		}
		activity.startActivity(intent);
	}

}
