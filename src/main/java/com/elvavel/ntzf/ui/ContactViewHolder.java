/*
 * Caches a row's child views so each view is looked up once per inflated row. Group rows fill only
 * the header fields and member rows only the item fields, leaving the others null.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class ContactViewHolder {
    View headerView;
    ImageView arrowImage;
    ImageView headerAvatar;
    TextView headerNameText;
    ListView subListView;
    final ContactListActivity activity;
    ImageView itemAvatar;
    TextView userNameText;
    TextView unitText;
    TextView phoneText;
    ImageView smsButton;
    ImageView dialButton;

    ContactViewHolder(ContactListActivity contactListActivity) {
        activity = contactListActivity;
    }
}
