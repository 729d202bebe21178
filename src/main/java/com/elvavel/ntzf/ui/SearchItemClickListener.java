/*
 * Opens the page for a clicked search row, chosen by searchType: a service project for 0 to 2, a
 * member's user info for 3, and for 4 a league, either as a manager pick when coming from a report
 * or as league details. Each id comes from the tag on the row holder's titleView.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Search page list item click handler
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

  private final SearchActivity activity;

  SearchItemClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent;
    if (activity.searchType == 0 || activity.searchType == 1 || activity.searchType == 2) {
        intent = new Intent(activity, ServiceProjectDetailActivity.class);
        SearchViewHolder holder = (SearchViewHolder) view.getTag();
        // A row without a tag still opens the detail page, only without the xmid extra.
        if (holder.titleView.getTag() != null) {
          intent.putExtra("xmid", holder.titleView.getTag().toString());
        }
        activity.startActivity(intent);
    } else if (activity.searchType == 3) {
      // 进入成员的个人名片
      intent = new Intent(activity, UserInfoActivity.class);
      SearchViewHolder holder = (SearchViewHolder) view.getTag();
      // Passare ID dell'utente cliccato
      if (holder.titleView.getTag() != null) {
        intent.putExtra("userid", holder.titleView.getTag().toString());
      }
      // userType is always 2 on this path.
      intent.putExtra("userType", 2);
      activity.startActivity(intent);
    } else if (activity.searchType == 4) {
      SearchViewHolder holder = (SearchViewHolder) view.getTag();
      // The clicked league's id and title text are stored on the activity before choosing the
      // page; this branch expects the tag to be set.
      activity.leagueId = holder.titleView.getTag().toString();
      activity.leagueName = holder.titleView.getText().toString();
      // When coming from a report, ManagerActivity is opened for a result with request code 0 and
      // the league id.
      if (activity.fromReport) {
          intent = new Intent(activity, ManagerActivity.class);
          intent.putExtra("leagueId", activity.leagueId);
          activity.startActivityForResult(intent, 0);
      } else {
        // Entrare pagina League
          intent = new Intent(activity, LeagueDetailActivity.class);
          if (holder.titleView.getTag() != null) {
            intent.putExtra("leagueId", holder.titleView.getTag().toString());
          }
        activity.startActivity(intent);
      }
    }
  }
}
