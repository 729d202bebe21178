/*
 * Drives the judicial administration fragment's tab strip and its link rows. Six tab ids each
 * switch the fragment to one panel: the previously selected tab gets its normal background back,
 * the previous panel is hidden, and then the clicked tab is highlighted and its panel shown. State
 * lives in the fragment's selectedTab and visiblePanel, so the listener itself holds nothing but
 * the fragment. Any other clicked view is treated as a link row that opens a web page.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class JudicialTabClickListener implements View.OnClickListener {

    final JudicialAdministrationFragment fragment;

    JudicialTabClickListener(JudicialAdministrationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every tab case ends with selectedTab and visiblePanel pointing at the clicked tab and its
     * panel; the default case leaves both as they were.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.administration_law:
                // Null on the first click, before any tab has been selected; restoring
                // appeal_tab_item_bg unhighlights the old tab.
                if (fragment.selectedTab != null) {
                    fragment.selectedTab.setBackgroundResource(R.drawable.appeal_tab_item_bg);
                }
                // Hiding the old panel before showing the new one keeps exactly one panel visible.
                // Clicking the same tab twice hides and reshows its panel with no visible change.
                if (fragment.visiblePanel != null) {
                    fragment.visiblePanel.setVisibility(View.GONE);
                }
                // selectedTab tracks the selected tab view, and visiblePanel tracks the visible
                // panel.
                fragment.selectedTab = v;
                // A plain gray color replaces the tab drawable to mark the tab as selected.
                fragment.selectedTab.setBackgroundResource(R.color.check_gray);
                // lawItem is the panel paired with this tab; the other cases differ only in which
                // tab id they match and which panel field they use.
                fragment.visiblePanel = fragment.lawItem;
                fragment.visiblePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.administration_appeal:
                if (fragment.selectedTab != null) {
                    fragment.selectedTab.setBackgroundResource(R.drawable.appeal_tab_item_bg);
                }
                if (fragment.visiblePanel != null) {
                    fragment.visiblePanel.setVisibility(View.GONE);
                }
                fragment.selectedTab = v;
                fragment.selectedTab.setBackgroundResource(R.color.check_gray);
                fragment.visiblePanel = fragment.appealItem;
                fragment.visiblePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.administration_application:
                if (fragment.selectedTab != null) {
                    fragment.selectedTab.setBackgroundResource(R.drawable.appeal_tab_item_bg);
                }
                if (fragment.visiblePanel != null) {
                    fragment.visiblePanel.setVisibility(View.GONE);
                }
                fragment.selectedTab = v;
                fragment.selectedTab.setBackgroundResource(R.color.check_gray);
                fragment.visiblePanel = fragment.applyItem;
                fragment.visiblePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.administration_query:
                if (fragment.selectedTab != null) {
                    fragment.selectedTab.setBackgroundResource(R.drawable.appeal_tab_item_bg);
                }
                if (fragment.visiblePanel != null) {
                    fragment.visiblePanel.setVisibility(View.GONE);
                }
                fragment.selectedTab = v;
                fragment.selectedTab.setBackgroundResource(R.color.check_gray);
                fragment.visiblePanel = fragment.queryItem;
                fragment.visiblePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.administration_notice:
                if (fragment.selectedTab != null) {
                    fragment.selectedTab.setBackgroundResource(R.drawable.appeal_tab_item_bg);
                }
                if (fragment.visiblePanel != null) {
                    fragment.visiblePanel.setVisibility(View.GONE);
                }
                fragment.selectedTab = v;
                fragment.selectedTab.setBackgroundResource(R.color.check_gray);
                fragment.visiblePanel = fragment.noticeItem;
                fragment.visiblePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.administration_supervision:
                if (fragment.selectedTab != null) {
                    fragment.selectedTab.setBackgroundResource(R.drawable.appeal_tab_item_bg);
                }
                if (fragment.visiblePanel != null) {
                    fragment.visiblePanel.setVisibility(View.GONE);
                }
                fragment.selectedTab = v;
                fragment.selectedTab.setBackgroundResource(R.color.check_gray);
                fragment.visiblePanel = fragment.supervisionItem;
                fragment.visiblePanel.setVisibility(View.VISIBLE);
                break;
            // Link rows must be ViewGroups whose second child (index 1) is a TextView, and its
            // text becomes the page title.
            default:
                String title = ((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString();
                Object object = v.getTag();
                // The row's tag holds the URL; rows without a tag open nothing.
                if (object != null) {
                    Intent intent = new Intent(fragment.context, BaseWebPageActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", object.toString());
                    fragment.startActivity(intent);
                }
                break;
        }
    }
}
