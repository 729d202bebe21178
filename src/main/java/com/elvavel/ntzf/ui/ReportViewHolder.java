package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView optimization caching object
 *
 * @see ReportListAdapter
 */
class ReportViewHolder {

  /** Shown only when the report's processing state is 1 */
  ImageView typeIcon;
  /** The report title */
  TextView title;
  /** The report time */
  TextView date;
  /** The report's zzmc value */
  TextView company;
  /** Icon set once when the row is created */
  ImageView statusIcon;

  private final ReportListActivity activity;

  /**
   * Kept as each row's tag. The title's own tag holds the report fid, which is used to skip
   * rebinding and for item clicks.
   */
  ReportViewHolder(ReportListActivity activity) {
    this.activity = activity;
  }

}
