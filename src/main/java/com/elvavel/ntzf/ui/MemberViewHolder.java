/*
 * Holds a member row's name and position views so recycled rows skip the lookups.
 */
package com.elvavel.ntzf.ui;

import android.widget.TextView;

class MemberViewHolder {

	final ManagerActivity activity;

	MemberViewHolder(ManagerActivity activity) {
		this.activity = activity;
	}

	TextView name;
	TextView position;
}
