/*
 * On a member row tap, asks for confirmation and passes the row's holder, taken from the tag
 * MemberAdapter set, to SelectMemberConfirm, which returns that member when confirmed.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elvavel.ntzf.R;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
	
	final ManagerActivity activity;

	MemberItemClickListener(ManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		final MemberViewHolder holder = (MemberViewHolder) view.getTag();
		activity.showConfirmDialog(activity, null, activity.getResources()
				.getString(R.string.confirm_choose), null, null,
				new SelectMemberConfirm(this, holder));
	}

}
