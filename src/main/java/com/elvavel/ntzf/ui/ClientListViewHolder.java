/*
 * Holds the widgets of one client row along with the owning ClientListActivity. It has no
 * behaviour, so whatever builds a row must fill each field.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 当事人列表的一行
 */
class ClientListViewHolder {

	TextView nameText;
	ImageView sexImage;
	TextView ageText;
	TextView nationText;
	TextView phoneText;
	TextView idCardText;
	TextView companyText;
	TextView addressText;
	TextView commentText;
	TextView deleteText;
	View splitView;

	final ClientListActivity activity;

	ClientListViewHolder(ClientListActivity activity) {
		this.activity = activity;
	}
}
