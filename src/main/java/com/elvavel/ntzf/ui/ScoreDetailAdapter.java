/*
 * Binds the activity's services list to score rows, one row per entry, caching the three text
 * views in a ScoreViewHolder kept as the row's tag. Every call rebinds the row, so after
 * ScoreTabClickListener loads another period and calls notifyDataSetChanged, reused rows show the
 * new data.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * Score Details List Adapter
 */
class ScoreDetailAdapter extends BaseAdapter {

    private final ScoreDetailActivity activity;

    ScoreDetailAdapter(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.services.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled convertView already
        // carries its holder.
        if (convertView == null) {
            holder = new ScoreViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_score_detail, null);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.score = (TextView) convertView.findViewById(R.id.score);
            holder.serviceDate = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }
        holder.name.setText(activity.services.get(position).getServiceName());
        // The score gets a leading plus by string concatenation, so a score of 5 reads +5.
        holder.score.setText("+" + activity.services.get(position).getScore());
        holder.serviceDate.setText(activity.services.get(position).getServiceDate());
        return convertView;
    }

}
