/*
 * Handles the questionnaire screen's three tabs. The clicked tab is highlighted red and the others
 * grey. The clicked index sets the list type and the three request addresses, then the list is
 * reloaded.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;

class QuestionnaireTabClickListener implements View.OnClickListener {
	
	final QuestionnaireActivity activity;
	
	QuestionnaireTabClickListener(QuestionnaireActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		// Each tab is expected to be a ViewGroup whose first child holds a TextView at index 0 and
		// an ImageView at index 1.
		for (int i = 0; i < parent.getChildCount(); i++) {
			ViewGroup child = (ViewGroup) parent.getChildAt(i);
			if (v == child) {
				TextView textView = (TextView) ((ViewGroup) child.getChildAt(0)).getChildAt(0);
				textView.setTextColor(0xffea3143);
				ImageView imageView = (ImageView) ((ViewGroup) child.getChildAt(0)).getChildAt(1);
				imageView.setImageResource(R.drawable.arrow_down_red);
				// Tab index equals list type. Tabs 0 and 1 use the same addresses and differ only
				// in listType, which changes row rendering and click targets.
				switch (i) {
					case 0:
						activity.listType = 0;
						activity.requestUrl = ServerConfig.allWjdcUrl;
						activity.refreshUrl = ServerConfig.allWjdcByXlUrl;
						activity.loadMoreUrl = ServerConfig.allWjdcByYxhUrl;
						activity.reload();
						activity.adapter.notifyDataSetChanged();
						break;
					case 1:
						activity.listType = 1;
						activity.requestUrl = ServerConfig.allWjdcUrl;
						activity.refreshUrl = ServerConfig.allWjdcByXlUrl;
						activity.loadMoreUrl = ServerConfig.allWjdcByYxhUrl;
						activity.reload();
						activity.adapter.notifyDataSetChanged();
						break;
					// Tab 2 switches to the prize-information addresses.
					case 2:
						activity.listType = 2;
						activity.requestUrl = ServerConfig.allKjxxUrl;
						activity.refreshUrl = ServerConfig.allKjxxByXlUrl;
						activity.loadMoreUrl = ServerConfig.allKjxxByYxhUrl;
						activity.reload();
						activity.adapter.notifyDataSetChanged();
						break;
				}
			} else {
				TextView textView = (TextView) ((ViewGroup) child.getChildAt(0)).getChildAt(0);
				textView.setTextColor(0xff8d8d8d);
				ImageView imageView = (ImageView) ((ViewGroup) child.getChildAt(0)).getChildAt(1);
				imageView.setImageResource(R.drawable.arrow_down_grey);
			}
		}
	}
}
