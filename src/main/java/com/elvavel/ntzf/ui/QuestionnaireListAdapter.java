/*
 * Builds questionnaire list rows straight from activity.questionnaires, reusing inflated rows
 * through a view holder. Rendering depends on activity.listType: type 2 draws a prize row, and
 * other types draw by questionnaire state. Each row stores its fid on the name view, where
 * QuestionnaireItemClickListener2 reads it.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class QuestionnaireListAdapter extends BaseAdapter {

	final QuestionnaireActivity activity;
	
	QuestionnaireListAdapter(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.questionnaires.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter; callers read the row's view holder instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionnaireViewHolder2 holder = null;
		// A fresh row is inflated and its child views cached in a holder set as the row tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			holder = new QuestionnaireViewHolder2(activity);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_questionnaire, null);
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
		// cyzt 0 shows the "new" icon and 1 hides it. Any other value keeps whatever a recycled
		// row last had.
		if (activity.questionnaires.get(position).getCyzt() == 0){
			holder.newImage.setVisibility(View.VISIBLE);
		} else if (activity.questionnaires.get(position).getCyzt() == 1){
			holder.newImage.setVisibility(View.INVISIBLE);
		}
		
		// Type 2 shows an open-prize state in green with the draw time and its title. Both icons
		// are hidden, overriding the cyzt choice above.
		if (activity.listType == 2) {
			holder.stateText.setText(R.string.open_prize);
			holder.stateText.setTextColor(0xff5aac37);
			holder.timeTitleText.setVisibility(View.VISIBLE);
			holder.lotteryImage.setVisibility(View.INVISIBLE);
			holder.timeText.setText(activity.questionnaires.get(position).getKjsjstr());
			holder.newImage.setVisibility(View.INVISIBLE);
			convertView.setBackgroundResource(R.drawable.white_btn_selector);
		} else {
			// wjzt 1 is ongoing (blue, white background) and 2 is ended (grey, grey background).
			// Other values leave the recycled state text and background unchanged.
			switch (activity.questionnaires.get(position).getWjzt()) {
				case 1:
					holder.stateText.setText(R.string.ongoing);
					holder.stateText.setTextColor(0xff01a2ff);
					convertView.setBackgroundResource(R.drawable.white_btn_selector);
					// islottery 0 shows the gift icon, red for ongoing and grey for ended.
					if (activity.questionnaires.get(position).getIslottery() == 0) {
						holder.lotteryImage.setImageResource(R.drawable.gift_red);
						holder.lotteryImage.setVisibility(View.VISIBLE);
					} else {
						holder.lotteryImage.setVisibility(View.INVISIBLE);
					}
					break;
				case 2:
					holder.stateText.setText(R.string.ended);
					holder.stateText.setTextColor(0xffb3b3b3);
					convertView.setBackgroundResource(R.drawable.gray_btn_selector);
					if (activity.questionnaires.get(position).getIslottery() == 0) {
						holder.lotteryImage.setImageResource(R.drawable.gift_grey);
						holder.lotteryImage.setVisibility(View.VISIBLE);
					} else {
						holder.lotteryImage.setVisibility(View.INVISIBLE);
					}
					break;
			}
			// Non-prize rows hide the time title and show the publish time.
			holder.timeTitleText.setVisibility(View.INVISIBLE);
			holder.timeText.setText(activity.questionnaires.get(position).getFbsjstr());
		}
		holder.nameText.setText(activity.questionnaires.get(position).getName());
		// The fid tag is what the item click listener passes as the "fid" extra.
		holder.nameText.setTag(activity.questionnaires.get(position).getFid());
		holder.contentText.setText(activity.questionnaires.get(position).getContent());
		return convertView;
	}

}
