/*
 * Switches the news centre between six tabs, each backed by a NewsFragment kept in the activity's
 * fragment manager under the tags fragment1 to fragment6. Each click opens a transaction and looks
 * up the fragments that already exist. It then restores the default icon and text colour of the
 * tab at currentPosition, adds or shows the clicked tab's fragment, hides the other five and
 * highlights the clicked tab. The activity's currentPosition carries state between clicks; it must
 * hold the last selected index so the reset step clears the right tab. The transaction is
 * committed once at the end.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class NewsCenterTabClickListener implements OnClickListener {
	final NewsCenterActivity activity;

	NewsCenterTabClickListener(NewsCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A new transaction is needed on every click, since a committed one cannot be reused; all
		// add, show and hide calls below are queued on it.
		activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
		// Re-reading all six by tag picks up fragments the manager still holds, for example after
		// the activity is recreated, and gives null for tabs never opened, so each tab's fragment
		// is created at most once.
		activity.newsFragment1 = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment1");
		activity.newsFragment2 = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment2");
		activity.newsFragment3 = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment3");
		activity.newsFragment4 = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment4");
		activity.newsFragment5 = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment5");
		activity.newsFragment6 = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment6");
		// reset the previously selected tab
		switch (activity.currentPosition) {
			// Positions 0 to 5 map to news_tab0 to news_tab5; each case restores that tab's
			// default icon and the default text colour state list. A currentPosition outside 0 to
			// 5 resets nothing.
			case 0:
				((ImageView) activity.newsTab0.getChildAt(0)).setImageResource(R.drawable.zfdt_default);
				((TextView) activity.newsTab0.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.news_tab_text_default));
				break;
			case 1:
				((ImageView) activity.newsTab1.getChildAt(0)).setImageResource(R.drawable.zwdt_default);
				((TextView) activity.newsTab1.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.news_tab_text_default));
				break;
			case 2:
				((ImageView) activity.newsTab2.getChildAt(0)).setImageResource(R.drawable.tzgg_default);
				((TextView) activity.newsTab2.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.news_tab_text_default));
				break;
			case 3:
				((ImageView) activity.newsTab3.getChildAt(0)).setImageResource(R.drawable.fwzn_default);
				((TextView) activity.newsTab3.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.news_tab_text_default));
				break;
			case 4:
				((ImageView) activity.newsTab4.getChildAt(0)).setImageResource(R.drawable.znaq_default);
				((TextView) activity.newsTab4.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.news_tab_text_default));
				break;
			case 5:
				((ImageView) activity.newsTab5.getChildAt(0)).setImageResource(R.drawable.bsfw_default);
				((TextView) activity.newsTab5.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.news_tab_text_default));
				break;
			default:
				break;
		}
		// Dispatches on the clicked view's id; an id that is not one of the six tabs leaves
		// currentPosition unchanged and commits a transaction with no operations.
		switch (v.getId()) {
			// Tab n uses tag fragment(n+1) and constructor argument n+1; for example, news_tab3
			// sets currentPosition 3, tag fragment4 and NewsFragment(4).
			case R.id.news_tab0:
				activity.currentPosition = 0;
				// A null lookup means the fragment was never added, so it is created and added
				// into frameLayout under its tag, which lets the next click find it; otherwise it
				// is shown again, keeping its state.
				if (activity.newsFragment1 == null) {
					activity.newsFragment1 = new NewsFragment(1);
					activity.fragmentTransaction.add(R.id.frameLayout, activity.newsFragment1, "fragment1");
				} else {
					activity.fragmentTransaction.show(activity.newsFragment1);
				}
				// The null checks skip tabs whose fragment was never created; hiding every
				// existing one leaves the clicked tab's fragment as the only one shown.
				if (activity.newsFragment2 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment2);
				}
				if (activity.newsFragment3 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment3);
				}
				if (activity.newsFragment4 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment4);
				}
				if (activity.newsFragment5 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment5);
				}
				if (activity.newsFragment6 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment6);
				}
				((ImageView) activity.newsTab0.getChildAt(0)).setImageResource(R.drawable.zfdt_press);
				((TextView) activity.newsTab0.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.red));
				break;
			// Second tab, with the same steps as tab 0: fragment2 is added or shown, the other
			// five are hidden, and the tab gets its pressed icon and red text.
			case R.id.news_tab1:
				activity.currentPosition = 1;
				if (activity.newsFragment2 == null) {
					activity.newsFragment2 = new NewsFragment(2);
					activity.fragmentTransaction.add(R.id.frameLayout, activity.newsFragment2, "fragment2");
				} else {
					activity.fragmentTransaction.show(activity.newsFragment2);
				}
				if (activity.newsFragment1 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment1);
				}
				if (activity.newsFragment3 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment3);
				}
				if (activity.newsFragment4 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment4);
				}
				if (activity.newsFragment5 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment5);
				}
				if (activity.newsFragment6 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment6);
				}
				((ImageView) activity.newsTab1.getChildAt(0)).setImageResource(R.drawable.zwdt_press);
				((TextView) activity.newsTab1.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.red));
				break;
			// Third tab, using fragment3 from the tag lookup or a new NewsFragment(3).
			case R.id.news_tab2:
				activity.currentPosition = 2;
				if (activity.newsFragment3 == null) {
					activity.newsFragment3 = new NewsFragment(3);
					activity.fragmentTransaction.add(R.id.frameLayout, activity.newsFragment3, "fragment3");
				} else {
					activity.fragmentTransaction.show(activity.newsFragment3);
				}
				if (activity.newsFragment1 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment1);
				}
				if (activity.newsFragment2 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment2);
				}
				if (activity.newsFragment4 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment4);
				}
				if (activity.newsFragment5 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment5);
				}
				if (activity.newsFragment6 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment6);
				}
				((ImageView) activity.newsTab2.getChildAt(0)).setImageResource(R.drawable.tzgg_press);
				((TextView) activity.newsTab2.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.red));
				break;
			// Fourth tab, backed by fragment4.
			case R.id.news_tab3:
				activity.currentPosition = 3;
				if (activity.newsFragment4 == null) {
					activity.newsFragment4 = new NewsFragment(4);
					activity.fragmentTransaction.add(R.id.frameLayout, activity.newsFragment4, "fragment4");
				} else {
					activity.fragmentTransaction.show(activity.newsFragment4);
				}
				if (activity.newsFragment1 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment1);
				}
				if (activity.newsFragment2 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment2);
				}
				if (activity.newsFragment3 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment3);
				}
				if (activity.newsFragment5 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment5);
				}
				if (activity.newsFragment6 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment6);
				}
				((ImageView) activity.newsTab3.getChildAt(0)).setImageResource(R.drawable.fwzn_press);
				((TextView) activity.newsTab3.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.red));
				break;
			// Fifth tab, backed by fragment5.
			case R.id.news_tab4:
				activity.currentPosition = 4;
				if (activity.newsFragment5 == null) {
					activity.newsFragment5 = new NewsFragment(5);
					activity.fragmentTransaction.add(R.id.frameLayout, activity.newsFragment5, "fragment5");
				} else {
					activity.fragmentTransaction.show(activity.newsFragment5);
				}
				if (activity.newsFragment1 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment1);
				}
				if (activity.newsFragment2 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment2);
				}
				if (activity.newsFragment3 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment3);
				}
				if (activity.newsFragment4 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment4);
				}
				if (activity.newsFragment6 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment6);
				}
				((ImageView) activity.newsTab4.getChildAt(0)).setImageResource(R.drawable.cjft_press);
				((TextView) activity.newsTab4.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.red));
				break;
			// Sixth tab, backed by fragment6; currentPosition 5 is the highest index the reset
			// step handles.
			case R.id.news_tab5:
				activity.currentPosition = 5;
				if (activity.newsFragment6 == null) {
					activity.newsFragment6 = new NewsFragment(6);
					activity.fragmentTransaction.add(R.id.frameLayout, activity.newsFragment6, "fragment6");
				} else {
					activity.fragmentTransaction.show(activity.newsFragment6);
				}
				if (activity.newsFragment1 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment1);
				}
				if (activity.newsFragment2 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment2);
				}
				if (activity.newsFragment3 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment3);
				}
				if (activity.newsFragment4 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment4);
				}
				if (activity.newsFragment5 != null) {
					activity.fragmentTransaction.hide(activity.newsFragment5);
				}
				((ImageView) activity.newsTab5.getChildAt(0)).setImageResource(R.drawable.zcfg_press);
				((TextView) activity.newsTab5.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.red));
				break;
			default:
				break;
		}
		// Commits everything queued on this click together, so the show and hide changes apply as
		// one step. Commit schedules the work on the main thread rather than running it at once,
		// and calling it after the activity has saved its state throws IllegalStateException.
		activity.fragmentTransaction.commit();
	}
}
