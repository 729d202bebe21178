/*
 * Opens UserInfoActivity for a tapped member row.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavel.ntzf.R;

/**
 * 点成员：打开他的个人名片（"userid" 为姓名的 tag）。
 */
class MemberItemClickListener2 implements AdapterView.OnItemClickListener {

	final MemberListActivity activity;

	MemberItemClickListener2(MemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, UserInfoActivity.class);
		// The id comes from the tag that MemberAdapter2 sets on the name view, not from the
		// position, so it matches the row as it was bound.
		intent.putExtra("userid", view.findViewById(R.id.member_name).getTag().toString());
		activity.startActivity(intent);
	}
}
