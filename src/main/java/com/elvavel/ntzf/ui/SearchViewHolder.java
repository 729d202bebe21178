package com.elvavel.ntzf.ui;

import android.widget.ImageView;
import android.widget.TextView;

class SearchViewHolder {
    final ContactSearchActivity activity;
    ImageView avatarImage;
    TextView userNameText;
    TextView unitText;
    TextView phoneText;
    ImageView smsButton;
    ImageView dialButton;

    SearchViewHolder(ContactSearchActivity contactSearchActivity) {
        activity = contactSearchActivity;
    }
}
