/*
 * Lists the activity's evaluates entries, one row each showing user name, content and date. Views
 * are reused through an EvaluateViewHolder stored in the row tag. The adapter reads the activity's
 * list on every call, so changes appear after notifyDataSetChanged.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class EvaluateAdapter extends BaseAdapter {
    final EvaluateActivity activity;

    EvaluateAdapter(EvaluateActivity evaluateActivity) {
        activity = evaluateActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateViewHolder holder = null;
        if (convertView == null) {
            holder = new EvaluateViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_evaluate, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            // contentView is the view with id date, and dateView is the one with id status; any
            // layout edit must keep these ids.
            holder.contentView = (TextView) convertView.findViewById(R.id.date);
            holder.dateView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }
        holder.titleView.setText(activity.evaluates.get(position).getUsername());
        holder.contentView.setText(activity.evaluates.get(position).getContent());
        holder.dateView.setText(activity.evaluates.get(position).getDate());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return activity.evaluates.get(position);
    }

    @Override
    public int getCount() {
        return activity.evaluates.size();
    }
}
