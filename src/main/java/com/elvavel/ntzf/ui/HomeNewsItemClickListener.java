/*
 * Opens the news detail screen for a tapped news item, passing the view's tag as the "fid" extra.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

class HomeNewsItemClickListener implements View.OnClickListener {

    final HomePageFragment fragment;

    HomeNewsItemClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Items without a tag are ignored, so only tagged views open a detail page.
        if (v.getTag() != null) {
            Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
            intent.putExtra("fid", v.getTag().toString());
            fragment.startActivity(intent);
        }
    }
}
