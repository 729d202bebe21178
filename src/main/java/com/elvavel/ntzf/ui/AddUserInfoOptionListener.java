/*
 * Handles a pick in the options dialog. It takes the item at index which from activity.options and
 * writes its name as the text of activity.optionView and its code as that view's tag.
 */
package com.elvavel.ntzf.ui;

import android.content.DialogInterface;

import com.elvavel.ntzf.bean.DictionaryBean;

/**
 * 选项列表的点击：名称填入选项控件，代码存入它的 tag
 */
class AddUserInfoOptionListener implements DialogInterface.OnClickListener {

	final AddUserInfoActivity activity;

	AddUserInfoOptionListener(AddUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same list the dialog was built from.
		DictionaryBean option = activity.options.get(which);
		activity.optionView.setText(option.getName());
		activity.optionView.setTag(option.getCode());
	}
}
