/*
 * Draws QuestionnairePageFragment.questionnaires as item_questionnaire rows. The fragment's
 * listType picks the style: type 2 shows prize information with the draw time, and any other type
 * shows the questionnaire state, gift icon and publish time. Each row keeps a
 * QuestionnaireViewHolder2 as its tag and carries the questionnaire id on its name view.
 * PageItemClickListener reads that id when a row is tapped.
 */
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
 * 问卷页列表的行，与问卷调查界面的行相同：按 listType 和问卷状态显示
 */
class PageAdapter extends BaseAdapter {

	final QuestionnairePageFragment fragment;

	PageAdapter(QuestionnairePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.questionnaires.size();
	}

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
		QuestionnaireViewHolder2 holder;
		if (convertView == null) {
			// 这里的行不属于问卷调查界面，holder 不带它
			holder = new QuestionnaireViewHolder2(null);
			convertView = LayoutInflater.from(fragment.context).inflate(R.layout.item_questionnaire, null);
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
		QuestionnaireBean item = fragment.questionnaires.get(position);
		// Participation state 0 shows the new mark and 1 hides it. Any other value leaves the mark
		// as the recycled row had it.
		if (item.getCyzt() == 0) {
			holder.newImage.setVisibility(View.VISIBLE);
		} else if (item.getCyzt() == 1) {
			holder.newImage.setVisibility(View.INVISIBLE);
		}
		// In type 2 the new mark is hidden again below, overriding the participation check above.
		if (fragment.listType == 2) {
			// 开奖信息：已开奖、开奖时间
			holder.stateText.setText(R.string.open_prize);
			// Text colors are opaque ARGB values.
			holder.stateText.setTextColor(0xff5aac37);
			holder.timeTitleText.setVisibility(View.VISIBLE);
			holder.lotteryImage.setVisibility(View.INVISIBLE);
			holder.timeText.setText(item.getKjsjstr());
			holder.newImage.setVisibility(View.INVISIBLE);
			convertView.setBackgroundResource(R.drawable.white_btn_selector);
		} else {
			// State 1 marks an ongoing questionnaire and state 2 an ended one. Any other value
			// leaves the text, color, background and gift image from the recycled row.
			if (item.getWjzt() == 1) {
				holder.stateText.setText(R.string.ongoing);
				holder.stateText.setTextColor(0xff01a2ff);
				convertView.setBackgroundResource(R.drawable.white_btn_selector);
				holder.lotteryImage.setImageResource(R.drawable.gift_red);
			} else if (item.getWjzt() == 2) {
				holder.stateText.setText(R.string.ended);
				holder.stateText.setTextColor(0xffb3b3b3);
				convertView.setBackgroundResource(R.drawable.gray_btn_selector);
				holder.lotteryImage.setImageResource(R.drawable.gift_grey);
			}
			// The gift icon shows when islottery is 0 and is hidden otherwise, whatever the state
			// branch above chose.
			holder.lotteryImage.setVisibility(item.getIslottery() == 0 ? View.VISIBLE : View.INVISIBLE);
			// The time title is shown only in the prize list.
			holder.timeTitleText.setVisibility(View.INVISIBLE);
			holder.timeText.setText(item.getFbsjstr());
		}
		holder.nameText.setText(item.getName());
		holder.nameText.setTag(item.getFid());
		holder.contentText.setText(item.getContent());
		return convertView;
	}
}
