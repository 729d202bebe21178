/*
 * Opens the detail screen for a tapped questionnaire row. It reads the row's fid from the name
 * TextView's tag, which QuestionnaireListAdapter sets, and chooses the target by
 * activity.listType.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuestionnaireItemClickListener2 implements AdapterView.OnItemClickListener {

	final QuestionnaireActivity activity;
	
	QuestionnaireItemClickListener2(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The holder is the tag that QuestionnaireListAdapter.getView set on each row.
		QuestionnaireViewHolder2 holder = (QuestionnaireViewHolder2) view.getTag();
		switch (activity.listType) {
			// Types 0 and 1 open InquireActivity for a result with request code 0.
			case 0:
				Intent intent = new Intent(activity.context, InquireActivity.class);
				if (holder.nameText.getTag() != null) {
					intent.putExtra("fid", holder.nameText.getTag().toString());
				}
				activity.startActivityForResult(intent, 0);
				break;
			case 1:
				intent = new Intent(activity.context, InquireActivity.class);
				if (holder.nameText.getTag() != null) {
					intent.putExtra("fid", holder.nameText.getTag().toString());
				}
				activity.startActivityForResult(intent, 0);
				break;
			// Type 2 opens PrizeActivity without waiting for a result.
			case 2:
				intent = new Intent(activity.context, PrizeActivity.class);
				if (holder.nameText.getTag() != null) {
					intent.putExtra("fid", holder.nameText.getTag().toString());
				}
				activity.startActivity(intent);
				break;
		}
	}
}
