/*
 * On confirmation, returns the chosen member with result code 300, taking userId from the name
 * view's tag (the fid set by MemberAdapter) and userName from its text, then closes the manager
 * screen.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class SelectMemberConfirm implements ConfirmCallback {

	final MemberItemClickListener owner;

	private final MemberViewHolder holder;

	SelectMemberConfirm(MemberItemClickListener owner,
			MemberViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.putExtra("userId", holder.name.getTag().toString());
		intent.putExtra("userName", holder.name.getText().toString());
		owner.activity.setResult(300, intent);
		owner.activity.finish();

	}

}
