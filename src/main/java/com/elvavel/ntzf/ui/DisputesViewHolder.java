/*
 * Holds the title, date and status icon views of one dispute row along with the owning activity.
 * It has no logic of its own.
 */
package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 纠纷列表的一行：标题（tag 为 fid）、日期和状态图标
 */
class DisputesViewHolder {

	TextView title;
	TextView date;
	ImageView statusIcon;

	final MediationDisputesActivity activity;

	DisputesViewHolder(MediationDisputesActivity activity) {
		this.activity = activity;
	}
}
