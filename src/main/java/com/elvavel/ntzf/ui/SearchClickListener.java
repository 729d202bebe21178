/*
 * Handles the search page's search and back buttons. Search stores the trimmed keyword on the
 * activity, shows a tip when it is empty, and otherwise resets the views, shows a loading dialog
 * and starts the request chosen by searchType.
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;

/**
 * Search page click events: search button and back button
 */
class SearchClickListener implements View.OnClickListener {

  private final SearchActivity activity;

  SearchClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.search_btn:
        // Trimming makes input of only spaces count as empty, so it sends no request.
        activity.keyword = activity.searchInput.getEditableText().toString().trim();
        if (TextUtils.isEmpty(activity.keyword)) {
          Toast.makeText(activity, R.string.empty_search_tip, Toast.LENGTH_SHORT).show();
        } else {
          activity.initViews();
          activity.showLoading("加载中");
          // Types 0 to 2 share requestSearch with the type passed on, type 3 requests members, and
          // for 0 to 3 pull refresh is enabled after the request starts.
          switch (activity.searchType) {
            case 0:
              activity.requestSearch(activity.searchType);
              activity.listView.setPullRefreshEnable(true);
              break;
            case 1:
              activity.requestSearch(activity.searchType);
              activity.listView.setPullRefreshEnable(true);
              break;
            case 2:
              activity.requestSearch(activity.searchType);
              activity.listView.setPullRefreshEnable(true);
              break;
            case 3:
              activity.requestMembers();
              activity.listView.setPullRefreshEnable(true);
              break;
            // Type 4 requests leagues and leaves pull refresh as it was; any other type shows the
            // loading dialog but starts no request.
            case 4:
                activity.requestLeagues();
              break;
            default:
              break;
          }
        }
        break;
      case R.id.btn_back:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
