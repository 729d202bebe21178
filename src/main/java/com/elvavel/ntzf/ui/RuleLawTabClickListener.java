/*
 * Switches the laws list page between two NewsFragment tabs within one fragment transaction per
 * click. It finds existing fragments by the tags fragment1 and fragment2, resets the previously
 * selected tab's icon and text, then adds or shows the clicked tab's fragment, hides the other and
 * marks the clicked tab checked. currentTab keeps the selection between clicks and decides which
 * tab is reset next time.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * Laws list page Tab options card to listen to events
 */
class RuleLawTabClickListener implements View.OnClickListener {

  private final RuleLawListActivity activity;

  RuleLawTabClickListener(RuleLawListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // One transaction is begun on every click and committed once at the end, so the add, show and
    // hide steps take effect together.
    activity.transaction = activity.fragmentManager.beginTransaction();
    // Refreshing both fields by tag means a fragment added on an earlier click is found and shown
    // rather than added again; a tag not yet added gives null.
    activity.leftFragment = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment1");
    activity.rightFragment = (NewsFragment) activity.fragmentManager.findFragmentByTag("fragment2");
    // Reset the previously selected tab to normal
    switch (activity.currentTab) {
      // The old tab goes back to its selector drawable and color list; a currentTab other than 0
      // or 1 resets nothing.
      case 0:
        ((ImageView) activity.leftTab.getChildAt(0)).setImageResource(R.drawable.news_tab_mediation_selector);
        ((TextView) activity.leftTab.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.red_text_selector));
        break;
      case 1:
        ((ImageView) activity.rightTab.getChildAt(0)).setImageResource(R.drawable.news_tab_political_legal_civilization_selector);
        ((TextView) activity.rightTab.getChildAt(1)).setTextColor(activity.getResources().getColorStateList(R.drawable.red_text_selector));
        break;
    }
    // Modify the currently clicked on options card display
    switch (view.getId()) {
      // Clicking the tab already selected runs the same path: it is reset and then marked checked
      // again, and its fragment is shown again.
      case R.id.table_left:
        activity.currentTab = 0;
        // Judgment whether to create a NewsFragment
        if (activity.leftFragment == null) {
          // Created only on the first click, with argument 7 (the right tab uses 10), and added
          // into the content container under tag fragment1 so later clicks find it.
          activity.leftFragment = new NewsFragment(7);
          activity.transaction.add(R.id.content, activity.leftFragment, "fragment1");
        } else {
          activity.transaction.show(activity.leftFragment);
        }
        // The other fragment may not have been created yet, so hiding is skipped while it is null.
        if (activity.rightFragment != null) {
          activity.transaction.hide(activity.rightFragment);
        }
        ((ImageView) activity.leftTab.getChildAt(0)).setImageResource(R.drawable.news_tab_mediation_checked_icon);
        ((TextView) activity.leftTab.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.theme_red));
        break;
      case R.id.table_right:
        activity.currentTab = 1;
        if (activity.rightFragment == null) {
          activity.rightFragment = new NewsFragment(10);
          activity.transaction.add(R.id.content, activity.rightFragment, "fragment2");
        } else {
          activity.transaction.show(activity.rightFragment);
        }
        if (activity.leftFragment != null) {
          activity.transaction.hide(activity.leftFragment);
        }
        ((ImageView) activity.rightTab.getChildAt(0)).setImageResource(R.drawable.news_tab_political_legal_civilization_checked_icon);
        ((TextView) activity.rightTab.getChildAt(1)).setTextColor(activity.getResources().getColor(R.color.theme_red));
        break;
    }
    // Any other clicked id leaves currentTab as it was, yet the old tab has already been reset and
    // the transaction is still committed.
    activity.transaction.commit();
  }

}
