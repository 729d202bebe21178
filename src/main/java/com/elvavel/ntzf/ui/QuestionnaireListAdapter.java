package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.QuestionnaireBean;

/**
 * List adapter over activity.questionnaires. Each row depends on listType and the item's state
 * fields.
 */
class QuestionnaireListAdapter extends BaseAdapter {

	final QuestionnaireActivity activity;
	
	QuestionnaireListAdapter(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.questionnaires.size();
	}

	/**
	 * getItem and getItemId carry no data. The click listener reads the fid from the holder
	 * instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionnaireViewHolder2 holder = null;
		// Rows are recycled. The holder lives in the view's tag, which
		// QuestionnaireItemClickListener2 also reads.
		if (convertView == null) {
			holder = new QuestionnaireViewHolder2(activity);
			convertView = LayoutInflater.from(activity.context).inflate(2130903175, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.timeText = (TextView) convertView.findViewById(R.id.publish_time);
			holder.stateText = (TextView) convertView.findViewById(R.id.publish_state);
			holder.lotteryImage = (ImageView) convertView.findViewById(R.id.lottery);
			holder.newImage = (ImageView) convertView.findViewById(R.id.ico_new);
			holder.timeTitleText = (TextView) convertView.findViewById(R.id.publish_time_title);
			convertView.setTag(holder);
		} else {
			holder = (QuestionnaireViewHolder2) convertView.getTag();
		}
		// Cyzt 0 shows the new badge and 1 hides it. Any other value leaves the badge as the
		// recycled row had it.
		if (((QuestionnaireBean) activity.questionnaires.get(position)).getCyzt() == 0){
			holder.newImage.setVisibility(View.VISIBLE);
		} else if (((QuestionnaireBean) activity.questionnaires.get(position)).getCyzt() == 1){
			holder.newImage.setVisibility(View.INVISIBLE);
		}
		
		// listType 2 rows always hide the badge and lottery icon and show Kjsjstr with its label.
		// This runs after the Cyzt check, so it overrides that check.
		if (activity.listType == 2) {
			holder.stateText.setText(2131362237);
			holder.stateText.setTextColor(0xff5aac37);
			holder.timeTitleText.setVisibility(View.VISIBLE);
			holder.lotteryImage.setVisibility(View.INVISIBLE);
			holder.timeText.setText(((QuestionnaireBean) activity.questionnaires.get(position)).getKjsjstr());
			holder.newImage.setVisibility(View.INVISIBLE);
			convertView.setBackgroundResource(2130837812);
		} else {
			// Other list types branch on Wjzt 1 or 2 for text, colour and background. Islottery 0
			// shows the lottery icon.
			switch (((QuestionnaireBean) activity.questionnaires.get(position)).getWjzt()) {
				case 1:
					holder.stateText.setText(2131362238);
					holder.stateText.setTextColor(0xff01a2ff);
					convertView.setBackgroundResource(2130837812);
					if (((QuestionnaireBean) activity.questionnaires.get(position)).getIslottery() == 0) {
						holder.lotteryImage.setImageResource(2130837575);
						holder.lotteryImage.setVisibility(View.VISIBLE);
					} else {
						holder.lotteryImage.setVisibility(View.INVISIBLE);
					}
					break;
				case 2:
					holder.stateText.setText(2131362239);
					holder.stateText.setTextColor(0xffb3b3b3);
					convertView.setBackgroundResource(2130837576);
					if (((QuestionnaireBean) activity.questionnaires.get(position)).getIslottery() == 0) {
						holder.lotteryImage.setImageResource(2130837574);
						holder.lotteryImage.setVisibility(View.VISIBLE);
					} else {
						holder.lotteryImage.setVisibility(View.INVISIBLE);
					}
					break;
			}
			// The time label is hidden and the Fbsjstr time is shown.
			holder.timeTitleText.setVisibility(View.INVISIBLE);
			holder.timeText.setText(((QuestionnaireBean) activity.questionnaires.get(position)).getFbsjstr());
		}
		holder.nameText.setText(((QuestionnaireBean) activity.questionnaires.get(position)).getName());
		// The item click listener passes this fid tag on.
		holder.nameText.setTag(((QuestionnaireBean) activity.questionnaires.get(position)).getFid());
		holder.contentText.setText(((QuestionnaireBean) activity.questionnaires.get(position)).getContent());
		return convertView;
	}

}
