/*
 * Shows the views from ReportInfoDetailEditActivity's static imageViews list in a grid, giving out
 * each view as it stands rather than inflating rows.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Reporting pictures GridView Adapter, showing at most 6 pictures
 *
 */
class ReportImageGridAdapter extends BaseAdapter {

  private final ReportInfoDetailEditActivity activity;

  ReportImageGridAdapter(ReportInfoDetailEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, and the count is capped, so a list of 8 views shows only 6.
    int count = ReportInfoDetailEditActivity.imageViews == null ? 0 : ReportInfoDetailEditActivity.imageViews.size();
    return count > 6 ? 6 : count;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // convertView is ignored; position stays below getCount, so the index is at most 5.
    return ReportInfoDetailEditActivity.imageViews.get(position);
  }

}
