/*
 * Caches one search-result row's views so ContactSearchAdapter looks them up once per inflated
 * row, and keeps a reference to the owning search activity.
 */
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
    /** 搜索页（SearchActivity）的行：名称，tag 为编号（这些行 activity 为 null，第二行文字用 unitText） */
    TextView titleView;

    SearchViewHolder(ContactSearchActivity contactSearchActivity) {
        activity = contactSearchActivity;
    }
}
