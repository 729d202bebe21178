/*
 * Binds the activity's reportList to list rows, one row per report, and reuses inflated rows
 * through a ReportViewHolder stored as each row's tag. The title view's tag holds the fid of the
 * report shown in that row, which lets getView skip rebinding and gives ReportItemClickListener
 * the fid of a clicked row.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * Report list adapter
 *
 * @see ReportViewHolder
 */
class ReportListAdapter extends BaseAdapter {

  private final ReportListActivity activity;

  ReportListAdapter(ReportListActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return activity.reportList.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.reportList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ReportViewHolder holder;
    // Only a new row is inflated and has its views looked up; a recycled convertView already
    // carries its holder.
    if (convertView == null) {
      holder = new ReportViewHolder(activity);
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_report, null);
      holder.title = (TextView) convertView.findViewById(R.id.title);
      holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
      holder.company = (TextView) convertView.findViewById(R.id.company);
      holder.date = (TextView) convertView.findViewById(R.id.date);
      holder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
      convertView.setTag(holder);
      // The status icon is set only when the row is created, so every row shows the same icon.
      holder.statusIcon.setImageResource(R.drawable.org_icon);
    } else {
      holder = (ReportViewHolder) convertView.getTag();
    }
    // For the same object, skip the update
    if (!activity.reportList.get(position).getFid().equals(holder.title.getTag())) {
      holder.title.setText(activity.reportList.get(position).getSbbt());
      holder.title.setTag(activity.reportList.get(position).getFid());
      holder.date.setText(activity.reportList.get(position).getSbsjstr());
      holder.company.setText(activity.reportList.get(position).getZzmc());
      // The type icon is shown only for processing state 1; any other value hides it with GONE, so
      // it takes no space.
      if (activity.reportList.get(position).getClzt() == 1) {
        holder.typeIcon.setVisibility(View.VISIBLE);
      } else {
        holder.typeIcon.setVisibility(View.GONE);
      }
    }
    return convertView;
  }

}
