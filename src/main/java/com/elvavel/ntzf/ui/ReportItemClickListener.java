package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Report list, click on an item in the ListView to view or modify the corresponding information report
 */
class ReportItemClickListener implements AdapterView.OnItemClickListener {

  private final ReportListActivity activity;

  ReportItemClickListener(ReportListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, ReportInfoDetailEditActivity.class);
    // The fid comes from the title tag that ReportListAdapter sets. The row must have been bound
    // through that adapter, or the tag is null.
    intent.putExtra("fid", ((ReportViewHolder) view.getTag()).title.getTag().toString());
    activity.startActivity(intent);
  }

}
