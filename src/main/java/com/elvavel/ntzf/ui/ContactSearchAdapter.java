/*
 * Binds one search result per row: name, optional unit, a phone number with dial and sms buttons,
 * and an avatar loaded through Universal Image Loader. Rows are recycled through a
 * SearchViewHolder kept in the view tag. The dial and sms buttons pass their number to the
 * activity's click listener through their own tags.
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

class ContactSearchAdapter extends BaseAdapter {
    final ContactSearchActivity activity;

    ContactSearchAdapter(ContactSearchActivity contactSearchActivity) {
        activity = contactSearchActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder = null;
        if (convertView == null) {
            holder = new SearchViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_contact_search, null);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar);
            holder.userNameText = (TextView) convertView.findViewById(R.id.name);
            holder.unitText = (TextView) convertView.findViewById(R.id.unit);
            holder.phoneText = (TextView) convertView.findViewById(R.id.number);
            holder.dialButton = (ImageView) convertView.findViewById(R.id.dial);
            holder.smsButton = (ImageView) convertView.findViewById(R.id.sms);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        holder.userNameText.setText(activity.contacts.get(position).getUsername());
        // Every visibility is reset to VISIBLE first, because a recycled row may still carry the
        // hidden state of a previous contact.
        holder.unitText.setVisibility(View.VISIBLE);
        holder.dialButton.setVisibility(View.VISIBLE);
        holder.smsButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(activity.contacts.get(position).getDw())) {
            holder.unitText.setVisibility(View.GONE);
            holder.unitText.setText("");
        } else {
            holder.unitText.setText(activity.contacts.get(position).getDw());
        }
        // The mobile number wins and enables both buttons. With no mobile, a landline enables only
        // dialing. With neither, both buttons are hidden and the number text is cleared. For
        // example, an empty mobile and a telephone of 0512000 shows 0512000 with only the dial
        // button.
        if (!TextUtils.isEmpty(activity.contacts.get(position).getMobilephone())) {
            holder.phoneText.setText(activity.contacts.get(position).getMobilephone());
            holder.dialButton.setTag(activity.contacts.get(position).getMobilephone());
            holder.smsButton.setTag(activity.contacts.get(position).getMobilephone());
        } else if (TextUtils.isEmpty(activity.contacts.get(position).getTelephone())) {
            holder.phoneText.setText("");
            // INVISIBLE rather than GONE keeps the space the buttons take, so the row layout stays
            // the same as rows that show them.
            holder.dialButton.setVisibility(View.INVISIBLE);
            holder.smsButton.setVisibility(View.INVISIBLE);
        } else {
            holder.phoneText.setText(activity.contacts.get(position).getTelephone());
            // The sms tag is left as it was here; the sms button is hidden, so a leftover tag from
            // a recycled row cannot be reached by a click.
            holder.dialButton.setTag(activity.contacts.get(position).getTelephone());
            holder.smsButton.setVisibility(View.INVISIBLE);
        }
        holder.smsButton.setOnClickListener(activity.clickListener);
        holder.dialButton.setOnClickListener(activity.clickListener);
        // displayImage runs on every bind, so a recycled avatar view is rebound to this contact's
        // image URL.
        ImageLoader.getInstance().displayImage(activity.contacts.get(position).getTx(), holder.avatarImage, activity.imageOptions);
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
