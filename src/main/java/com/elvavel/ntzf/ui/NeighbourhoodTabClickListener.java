/*
 * Handles a tab click on the neighbourhood screen by walking every sibling of the clicked view.
 * The clicked tab gets red text and the selected marker, and the others get grey text and the
 * unselected marker. The shared web view then loads the address chosen by the clicked tab's index.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

// 选项卡点击事件
class NeighbourhoodTabClickListener implements OnClickListener {

	final NeighbourhoodActivity activity;

	NeighbourhoodTabClickListener(NeighbourhoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			ViewGroup rl = (ViewGroup) parent.getChildAt(i);
			if (v == rl) {
				// Assumes each tab is a ViewGroup whose first child is a ViewGroup holding a
				// TextView at index 0 and an ImageView at index 1.
				TextView tv = (TextView) ((ViewGroup) rl.getChildAt(0)).getChildAt(0);
				tv.setTextColor(0xffea3143);

				ImageView pv = (ImageView) ((ViewGroup) rl.getChildAt(0)).getChildAt(1);
				pv.setImageResource(R.drawable.tab_select);

				activity.webView.stopLoading();
				// Blanks the page first so the old content is cleared before the new address
				// loads.
				activity.webView.loadUrl("about:blank");

				// Index 0 loads unusedText, 1 loads url and 2 loads title, each used as an
				// address; a fourth tab or later changes colour but loads nothing.
				switch (i) {
					case 0:
						activity.webView.loadUrl(activity.unusedText);
						break;
					case 1:
						activity.webView.loadUrl(activity.url);
						break;
					case 2:
						activity.webView.loadUrl(activity.title);
						break;
					default:
						break;
				}
			} else {
				TextView tv = (TextView) ((ViewGroup) rl.getChildAt(0)).getChildAt(0);
				tv.setTextColor(0xff8d8d8d);

				ImageView pv = (ImageView) ((ViewGroup) rl.getChildAt(0)).getChildAt(1);
				pv.setImageResource(R.drawable.tab_unselect);
			}
		}
	}
}
