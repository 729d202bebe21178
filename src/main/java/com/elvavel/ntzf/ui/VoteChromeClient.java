/*
 * Mirrors a WebView's loading progress onto VoteActivity's progress bar.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VoteChromeClient extends WebChromeClient {
    final VoteActivity activity;

    protected VoteChromeClient(VoteActivity activity){
        this.activity = activity;
    }

    //网页加载进度条
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Completion hides the bar as INVISIBLE.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            // Any state other than VISIBLE is reset, so a bar hidden at 100 reappears as soon as
            // the next load reports progress.
            if (View.VISIBLE != activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
    }

}
