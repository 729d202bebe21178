/*
 * Binds the activity's questionnaires list to list rows, reusing recycled rows through a view
 * holder stored as the row's tag. Each row shows the name, content and publish time, a status
 * label and background chosen by getWjzt, a lottery badge chosen by getIslottery and a joined
 * marker chosen by getCyzt.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class QuestionnaireAdapter extends BaseAdapter {
	final MyQuestionnaireActivity activity;

	QuestionnaireAdapter(MyQuestionnaireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// The count reads the activity's current list on each call, so replacing
		// activity.questionnaires and calling notifyDataSetChanged is enough to refresh the rows.
		return activity.questionnaires.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, and id 0 below, for every row; the item click listener reads row data from
		// the holder instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionnaireViewHolder vh;
		// A null convertView means there is no row to recycle, so one is inflated, its child views
		// are looked up once and the holder is attached as its tag; a recycled row reuses that
		// holder.
		if (convertView == null) {
			vh = new QuestionnaireViewHolder(activity);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.questionnaire_list_item, null);
			vh.nameText = (TextView) convertView.findViewById(R.id.name_textView);
			vh.contentText = (TextView) convertView.findViewById(R.id.content_textView);
			vh.timeText = (TextView) convertView.findViewById(R.id.time_textView);
			vh.statusText = (TextView) convertView.findViewById(R.id.status_textView);
			vh.lotteryImage = (ImageView) convertView.findViewById(R.id.lottery_imageView);
			vh.joinedImage = (ImageView) convertView.findViewById(R.id.joined_imageView);
			vh.tipText = (TextView) convertView.findViewById(R.id.tip_textView);
			convertView.setTag(vh);
		} else {
			vh = (QuestionnaireViewHolder) convertView.getTag();
		}
		// Status 1 gives blue text and a blue shadow, and status 2 gives grey text and a brown
		// shadow; for other values, the status views keep whatever a recycled row last showed.
		switch (activity.questionnaires.get(position).getWjzt()) {
			case 1:
				vh.statusText.setText(R.string.inspecting);
				vh.statusText.setTextColor(0xff01a2ff);
				convertView.setBackgroundResource(R.drawable.shadow_blue);
				// An islottery of 0 shows the badge; any other value hides it while keeping its
				// space.
				if (activity.questionnaires.get(position).getIslottery() == 0) {
					vh.lotteryImage.setImageResource(R.drawable.lottery_blue_small);
					vh.lotteryImage.setVisibility(View.VISIBLE);
				} else {
					vh.lotteryImage.setVisibility(View.INVISIBLE);
				}
				break;
			case 2:
				vh.statusText.setText(R.string.finished);
				vh.statusText.setTextColor(0xffb3b3b3);
				convertView.setBackgroundResource(R.drawable.shadow_brown);
				if (activity.questionnaires.get(position).getIslottery() == 0) {
					vh.lotteryImage.setImageResource(R.drawable.lottery_yellow_small);
					vh.lotteryImage.setVisibility(View.VISIBLE);
				} else {
					vh.lotteryImage.setVisibility(View.INVISIBLE);
				}
				break;
		}
		// Set on every bind, so a recycled row never shows the tip.
		vh.tipText.setVisibility(View.INVISIBLE);
		vh.timeText.setText(activity.questionnaires.get(position).getFbsjstr());
		// A cyzt of 0 shows the joined image and 1 hides it; other values keep the recycled row's
		// previous visibility.
		if (activity.questionnaires.get(position).getCyzt() == 0) {
			vh.joinedImage.setVisibility(View.VISIBLE);
		} else if (activity.questionnaires.get(position).getCyzt() == 1) {
			vh.joinedImage.setVisibility(View.INVISIBLE);
		}
		vh.nameText.setText(activity.questionnaires.get(position).getName());
		// The item click listener reads the fid from this tag.
		vh.nameText.setTag(activity.questionnaires.get(position).getFid());
		vh.contentText.setText(activity.questionnaires.get(position).getContent());
		return convertView;
	}

}
