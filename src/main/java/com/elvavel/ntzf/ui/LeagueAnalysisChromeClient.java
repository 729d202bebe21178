/*
 * Mirrors web page loading in the league analysis screen's progress indicator.
 */
package com.elvavel.ntzf.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LeagueAnalysisChromeClient extends WebChromeClient {

    final LeagueAnalysisActivity activity;

    protected LeagueAnalysisChromeClient(LeagueAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value below 100 shows the indicator and reaching 100 hides it, so it stays up
        // through every partial update of a load.
        if (newProgress == 100) {
            activity.hideProgress();
        } else {
            activity.showProgress();
        }
    }
}
