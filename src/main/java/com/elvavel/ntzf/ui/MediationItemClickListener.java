/*
 * Handles a tap on a dropdown option row. It copies the row's text and tag, which is the option
 * code, into textView and then asks the activity to hide the dropdown. setTextView must be called
 * before the first tap.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * item点击
 */
class MediationItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 显示所选项的文本框
	 */
	public TextView textView;
	/**
	 * 调解申请添加activity
	 */
	final AddMediation1Activity activity;

	/**
	 * 构造函数
	 * @param activity 调解申请添加activity
	 */
	MediationItemClickListener(AddMediation1Activity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 *  @param textView the textView to set
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Text and code are read from the clicked row's own view, not from the adapter, whose
		// getItem returns null.
		TextView dropdownTextView = (TextView) view
				.findViewById(R.id.mediation_option_text);

		textView.setText(dropdownTextView.getText());
		textView.setTag(dropdownTextView.getTag());
		activity.hideDropdown();
	}
}
