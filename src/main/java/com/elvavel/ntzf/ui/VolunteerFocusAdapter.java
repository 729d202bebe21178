/*
 * Binds VolunteerFocusActivity.focusList to list rows, each showing an icon, a name and a
 * formatted date. getItem and getItemId carry no data, so the item click listener reads the fid
 * from the row's view holder instead. The count is read live from focusList, so changes to that
 * list need notifyDataSetChanged to appear.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

class VolunteerFocusAdapter extends BaseAdapter {
    final VolunteerFocusActivity activity;

    VolunteerFocusAdapter(VolunteerFocusActivity activity){
        this.activity = activity;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return activity.focusList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VolunteerFocusViewHolder holder = null;
        // A new row is inflated and gets a holder only when there is no view to recycle. Otherwise
        // the holder stored in the view's tag is reused.
        if(convertView == null){
            holder = new VolunteerFocusViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.volunteer_focus_list_item, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.volunteer_focus_list_item_icon);
            holder.name = (TextView)convertView.findViewById(R.id.volunteer_focus_list_item_name);
            holder.date = (TextView)convertView.findViewById(R.id.volunteer_focus_list_item_date);
            convertView.setTag(holder);
        }else{
            holder = (VolunteerFocusViewHolder)convertView.getTag();
        }
        // The name view's tag holds the fid currently bound to the row, and binding is skipped
        // when it already matches. For example, the row for fid "A" coming back in the same view
        // skips setText and displayImage. A fresh holder's tag is null, so its first bind always
        // runs, as long as getFid is non-null.
        if(!activity.focusList.get(position).getFid().equals(holder.name.getTag())){
            holder.name.setText(activity.focusList.get(position).getName());
            // VolunteerFocusItemClickListener also reads this tag as the "fid" extra.
            holder.name.setTag(activity.focusList.get(position).getFid());
            holder.date.setText(DateFormatter.formatDate(activity.focusList.get(position).getSbrq()));
            ImageLoader.getInstance().displayImage(activity.focusList.get(position).getFileUrl(), holder.icon,
                    activity.imageOptions);
        }

        return convertView;
    }

}
