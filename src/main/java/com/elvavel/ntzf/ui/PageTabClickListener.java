/*
 * Handles the questionnaire page tabs. The tapped tab's position among its siblings becomes
 * listType, the three URLs are chosen for it, and the list is reloaded. Every tab's label and
 * arrow are recolored on each tap.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;

/**
 * 问卷页的三个标签：当前问卷、往期问卷、开奖信息。点中的标签变红，其余变灰，再按标签换地址重新加载。
 */
class PageTabClickListener implements View.OnClickListener {

	final QuestionnairePageFragment fragment;

	PageTabClickListener(QuestionnairePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each sibling must be a ViewGroup whose first child holds the label TextView at index 0
		// and the arrow ImageView at index 1. Layout order decides listType: positions 0 and 1
		// share the questionnaire URLs, and position 2 uses the prize URLs.
		ViewGroup parent = (ViewGroup) v.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			ViewGroup child = (ViewGroup) parent.getChildAt(i);
			TextView textView = (TextView) ((ViewGroup) child.getChildAt(0)).getChildAt(0);
			ImageView imageView = (ImageView) ((ViewGroup) child.getChildAt(0)).getChildAt(1);
			// The comparison is with the tab view itself, so the listener must be attached to the
			// sibling, not to a view inside it.
			if (v != child) {
				textView.setTextColor(0xff8d8d8d);
				imageView.setImageResource(R.drawable.arrow_down_grey);
				continue;
			}
			textView.setTextColor(0xffea3143);
			imageView.setImageResource(R.drawable.arrow_down_red);
			fragment.listType = i;
			if (i == 2) {
				fragment.requestUrl = ServerConfig.allKjxxUrl;
				fragment.refreshUrl = ServerConfig.allKjxxByXlUrl;
				fragment.loadMoreUrl = ServerConfig.allKjxxByYxhUrl;
			} else {
				fragment.requestUrl = ServerConfig.allWjdcUrl;
				fragment.refreshUrl = ServerConfig.allWjdcByXlUrl;
				fragment.loadMoreUrl = ServerConfig.allWjdcByYxhUrl;
			}
			fragment.initData();
			// 行的样子随 listType 变，立即重画
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
