/*
 * Runs the same search as the search button when the keyboard's search action fires: the trimmed
 * keyword goes to the activity, an empty one shows a tip, and otherwise the views are reset, a
 * loading dialog appears and the request chosen by searchType starts. Unlike the button, it leaves
 * pull refresh unchanged.
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.R;

/**
 * Search page listens for the search action of the keyboard
 */
class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

  private final SearchActivity activity;

  SearchEditorActionListener2(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    // Other editor actions return false, so the text view keeps its default handling for them.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.keyword = activity.searchInput.getEditableText().toString().trim();
      if (TextUtils.isEmpty(activity.keyword)) {
        Toast.makeText(activity, R.string.empty_search_tip, Toast.LENGTH_SHORT).show();
      } else {
        activity.initViews();
        activity.showLoading("加载中");
        switch (activity.searchType) {
          case 0:
              activity.requestSearch(activity.searchType);
              break;
          case 1:
              activity.requestSearch(activity.searchType);
              break;
          case 2:
              activity.requestSearch(activity.searchType);
              break;
          case 3:
              activity.requestMembers();
              break;
          case 4:
              activity.requestLeagues();
              break;
          default:
              break;
        }
      }
      // True is returned even for an empty keyword, since the tip already answered the action.
      handled = true;
    }
    return handled;
  }

}
