/*
 * Fills the nested member list inside one expanded group of the contact list. Each adapter owns
 * its group's member list, passed in by ContactListAdapter. It binds name, unit and one chosen
 * phone number, and the dial and sms buttons carry that number in their tags to the activity's
 * click listener. Avatars load through Universal Image Loader.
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
import com.elvavel.ntzf.bean.ContactSubBean;
import com.elvavel.ntzf.config.PhoneUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ContactSubAdapter extends BaseAdapter {
    final ContactListActivity activity;
    /**
     * Holds the members of a single group and is read on every bind, so it must not be null while
     * the list is shown.
     */
    private List<ContactSubBean> items;

    public ContactSubAdapter(ContactListActivity contactListActivity, List<ContactSubBean> items) {
        activity = contactListActivity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder = null;
        if (convertView == null) {
            // Uses the shared ContactViewHolder but fills only its item fields; the header fields
            // stay null for these rows.
            holder = new ContactViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_contact_sub, null);
            holder.itemAvatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.userNameText = (TextView) convertView.findViewById(R.id.name);
            holder.unitText = (TextView) convertView.findViewById(R.id.unit);
            holder.phoneText = (TextView) convertView.findViewById(R.id.number);
            holder.dialButton = (ImageView) convertView.findViewById(R.id.dial);
            holder.smsButton = (ImageView) convertView.findViewById(R.id.sms);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        holder.userNameText.setText(items.get(position).getUsername());
        holder.unitText.setVisibility(View.VISIBLE);
        holder.dialButton.setVisibility(View.VISIBLE);
        holder.smsButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(items.get(position).getDw())) {
            holder.unitText.setVisibility(View.GONE);
            holder.unitText.setText("");
        } else {
            holder.unitText.setText(items.get(position).getDw());
        }
        // The mobile number is preferred, and the landline is used only when the mobile is empty;
        // phone stays null when both are empty.
        String phone = null;
        if (TextUtils.isEmpty(items.get(position).getMobilephone())) {
            if (!TextUtils.isEmpty(items.get(position).getTelephone())) {
                phone = items.get(position).getTelephone();
            }
        } else {
            phone = items.get(position).getMobilephone();
        }
        if (TextUtils.isEmpty(phone)) {
            holder.phoneText.setText("");
            // Both buttons are hidden when there is no number, so no click can dial a leftover tag
            // from a recycled row.
            holder.smsButton.setVisibility(View.INVISIBLE);
            holder.dialButton.setVisibility(View.INVISIBLE);
        } else {
            holder.phoneText.setText(phone);
            holder.dialButton.setTag(phone);
            // SMS is offered only for numbers that PhoneUtil accepts as mobile, so a landline
            // shows the dial button but hides sms.
            if (PhoneUtil.isMobileNumber(phone)) {
                holder.smsButton.setTag(phone);
            } else {
                holder.smsButton.setVisibility(View.INVISIBLE);
            }
        }
        holder.smsButton.setOnClickListener(activity.clickListener);
        holder.dialButton.setOnClickListener(activity.clickListener);
        // The avatar goes into itemAvatar, the field this adapter filled, not headerAvatar.
        ImageLoader.getInstance().displayImage(items.get(position).getTx(), holder.itemAvatar, activity.imageOptions);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
