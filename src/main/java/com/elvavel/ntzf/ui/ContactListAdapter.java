/*
 * Turns the activity's contacts list into expandable group rows, each showing a group name above a
 * nested ListView of that group's members. Row headers share the activity's click listener, which
 * finds the nested list through the header's tag to toggle it. The adapter reads activity.contacts
 * on every call, so the handler must replace that list before calling notifyDataSetChanged.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class ContactListAdapter extends BaseAdapter {
    final ContactListActivity activity;

    ContactListAdapter(ContactListActivity contactListActivity) {
        activity = contactListActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder = null;
        if (convertView == null) {
            holder = new ContactViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_contactlist_item, null);
            holder.headerAvatar = (ImageView) convertView.findViewById(R.id.header_icon);
            holder.headerNameText = (TextView) convertView.findViewById(R.id.header_name);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow);
            holder.subListView = (ListView) convertView.findViewById(R.id.sublistview);
            holder.headerView = convertView.findViewById(R.id.header);
            // The header carries its own sub-list as its tag, so the click listener can show or
            // hide it without searching the row.
            holder.headerView.setTag(holder.subListView);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        holder.headerView.setOnClickListener(activity.clickListener);
        holder.headerNameText.setText(activity.contacts.get(position).getName());
        // A new sub-adapter is built on every bind, so a recycled row always shows the members of
        // the group at this position.
        holder.subListView.setAdapter(new ContactSubAdapter(activity, activity.contacts.get(position).getPostuserdto()));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return activity.contacts.get(position);
    }

    @Override
    public int getCount() {
        return activity.contacts.size();
    }
}
