package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The score details page to view the details of the items in the ListView
 */
class ScoreDetailItemClickListener implements AdapterView.OnItemClickListener {

  private final ScoreDetailActivity activity;

  ScoreDetailItemClickListener(ScoreDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // No extras are added, so every item opens the same detail page with no item id.
    Intent intent = new Intent(activity, ServiceProjectDetailActivity.class);
    activity.startActivity(intent);
  }

}
