/*
 * Makes the clicked tab the selected one. Among the siblings in its parent, the clicked tab gets
 * the highlight text color and the arrow_red icon, and the tabBarContainer child at the same index
 * becomes visible. Every other tab turns grey and its panel is hidden.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * 调解列表tab点击
 */
class MediationTabClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Each tab must be a ViewGroup whose first child is a ViewGroup holding a TextView at
		// index 0 and an ImageView at index 1. tabBarContainer needs a child for every tab index.
		ViewGroup tabGroup = (ViewGroup) v.getParent();
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			ViewGroup subView = (ViewGroup) tabGroup.getChildAt(i);
			if (v == subView) {
				((TextView) ((ViewGroup) subView.getChildAt(0)).getChildAt(0))
						.setTextColor(0xffea3143);
				((ImageView) ((ViewGroup) subView.getChildAt(0)).getChildAt(1))
						.setImageResource(R.drawable.arrow_red);
				activity.tabBarContainer.getChildAt(i).setVisibility(
						View.VISIBLE);
			} else {
				activity.tabBarContainer.getChildAt(i).setVisibility(View.GONE);
				((TextView) ((ViewGroup) subView.getChildAt(0)).getChildAt(0))
						.setTextColor(0xff8d8d8d);
				((ImageView) ((ViewGroup) subView.getChildAt(0)).getChildAt(1))
						.setImageResource(R.drawable.arrow_grey);
			}
		}
	}
	/**
	 * 构造函数
	 * @param activity 调解列表
	 */
	MediationTabClickListener(AddMediationActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 调解列表
	 */
	final AddMediationActivity activity;

}
