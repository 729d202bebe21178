/*
 * Handles VoteActivity's clicks by view id: back leaves through exitPage, and the title's right
 * button opens the share dialog.
 */
package com.elvavel.ntzf.ui;

import android.util.Log;
import android.view.View;

import com.elvavel.ntzf.R;

class VoteClickListener implements View.OnClickListener {
    final VoteActivity activity;

    VoteClickListener(VoteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                activity.exitPage();
                break;
            case R.id.title_right_layout:
                activity.showShareDialog(activity, null, true);
                break;
            // Tapping the loading message retries. It stops the current load, hides the loading
            // layout, then reloads the current page.
            case R.id.activity_webpage_loading_message:
                activity.webView.stopLoading();
                activity.loadingLayout.setVisibility(View.GONE);
                Log.i("BaseWebPageActivity", "loadUrlAgain");
                activity.webView.reload();
                break;
        }
    }

}
