/*
 * Backs the league list with the activity's leagues list, read live on every call, so callers
 * change that list and then call notifyDataSetChanged. Rows reuse a LeagueViewHolder stored in the
 * row's tag and show a logo, a name and status icons.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

class LeagueListAdapter extends BaseAdapter {

    final LeagueActivity activity;

    LeagueListAdapter(LeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.leagues.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.leagues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay attached to a league when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeagueViewHolder holder;
        // A new row is inflated without a parent and its views are looked up once; recycled rows
        // take the holder back from the tag.
        if (convertView == null) {
            holder = new LeagueViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.organization_item_layout,
                                                                null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.org_logo);
            holder.titleView = (TextView) convertView.findViewById(R.id.org_title);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.org_icon_checked);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.org_icon_unchecked);
            holder.flagIcon = (ImageView) convertView.findViewById(R.id.org_flag);
            convertView.setTag(holder);
        } else {
            holder = (LeagueViewHolder) convertView.getTag();
        }

        // In report mode the flag and status icons are hidden, and checkedIcon's visibility is
        // left untouched.
        if (activity.isFormReport) {
            holder.flagIcon.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            // getShStatus picks the icons: -1 shows neither, 0 shows statusIcon with the checking
            // drawable, 1 shows checkedIcon, and 2 shows statusIcon with the checked drawable.
            // Other values change nothing, so a recycled row keeps the icons it had before.
            switch (activity.leagues.get(position).getShStatus()) {
                case -1:
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                    holder.checkedIcon.setVisibility(View.GONE);
                    break;
                case 0:
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.checking);
                    holder.checkedIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.checked);
                    holder.checkedIcon.setVisibility(View.GONE);
                    break;
            }
        }
        // The title tag records which fid the row last showed. Only when it differs are the logo
        // loaded and the name set, so a row rebound to the same league skips reloading its image.
        if (!activity.leagues.get(position).getFid().equals(holder.titleView.getTag())) {
            String logoUrl = activity.leagues.get(position).getLmtp();
            ImageLoader.getInstance().displayImage(logoUrl, holder.logoView, activity.imageOptions);
            holder.titleView.setText(activity.leagues.get(position).getLmmc());
            holder.titleView.setTag(activity.leagues.get(position).getFid());
        }
        return convertView;
    }
}
