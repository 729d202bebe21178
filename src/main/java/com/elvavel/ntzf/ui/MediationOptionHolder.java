package com.elvavel.ntzf.ui;

import android.widget.TextView;

/**
 * 调解申请添加页的选项
 */
class MediationOptionHolder {
	/**
	 * 选项
	 */
	TextView textView;
	/**
	 * 选项对应的activity
	 */
	final AddMediation1Activity activity;

	/**
	 * 构造函数
	 * @param activity 选项对应的activity
	 */
	MediationOptionHolder(AddMediation1Activity activity) {
		// The adapter keeps this holder in a row's tag. textView is the option text it fills.
		super();
		this.activity = activity;
	}
	
}
