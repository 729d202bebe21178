/*
 * Retry for the detail page: stops any load in progress, hides the loading layout, and reloads the
 * WebView's current page.
 */
package com.elvavel.ntzf.ui;

import android.util.Log;
import android.view.View;

class VolunteerFocusDetailReloadListener implements View.OnClickListener {
    final VolunteerFocusDetailActivity activity;

    VolunteerFocusDetailReloadListener(VolunteerFocusDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.stopLoading();
        activity.loadingLayout.setVisibility(View.GONE);
        Log.i("BannerDetailActivity", "loadUrlAgain");
        activity.webView.reload();
    }
}
