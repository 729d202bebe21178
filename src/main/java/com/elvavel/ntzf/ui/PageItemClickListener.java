/*
 * Opens the tapped row of the questionnaire page. List type 2 starts PrizeActivity. Other types
 * start InquireActivity for a result with request code 0, which is delivered back to the fragment.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 问卷页点一行：问卷打开答题页（for result），开奖信息打开开奖页，都带 "fid"
 */
class PageItemClickListener implements AdapterView.OnItemClickListener {

	final QuestionnairePageFragment fragment;

	PageItemClickListener(QuestionnairePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The holder is the tag that PageAdapter sets on each row, and its name view's tag holds
		// the id.
		QuestionnaireViewHolder2 holder = (QuestionnaireViewHolder2) view.getTag();
		Intent intent = new Intent(fragment.context,
				fragment.listType == 2 ? PrizeActivity.class : InquireActivity.class);
		// A row without an id opens the screen without a "fid" extra.
		if (holder.nameText.getTag() != null) {
			intent.putExtra("fid", holder.nameText.getTag().toString());
		}
		if (fragment.listType == 2) {
			fragment.startActivity(intent);
		} else {
			fragment.startActivityForResult(intent, 0);
		}
	}
}
