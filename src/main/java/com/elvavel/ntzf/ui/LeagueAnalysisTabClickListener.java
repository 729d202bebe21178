/*
 * Switches the league analysis chart shown in the web view when a tab is tapped. It walks all
 * siblings of the tapped tab, highlighting that tab and dimming the rest, and loads a chart page
 * chosen by the tab's position.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;

class LeagueAnalysisTabClickListener implements View.OnClickListener {

    final LeagueAnalysisActivity activity;

    LeagueAnalysisTabClickListener(LeagueAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewGroup viewGroup = (ViewGroup) v.getParent();
        // Each sibling must be a ViewGroup whose first child is a ViewGroup holding the label
        // TextView at index 0 and the indicator ImageView at index 1.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ViewGroup vg = (ViewGroup) viewGroup.getChildAt(i);
            if (v == vg) {
                ((TextView) ((ViewGroup) vg.getChildAt(0)).getChildAt(0)).setTextColor(Color.rgb(234, 49, 67));
                ((ImageView) ((ViewGroup) vg.getChildAt(0)).getChildAt(1)).setImageResource(R.drawable.tab_indicator_on);
                // Stopping the load and showing about:blank first clears the old chart before the
                // new page arrives.
                activity.webView.stopLoading();
                activity.webView.loadUrl("about:blank");
                // The position i among the siblings picks the page; for example, the third tab (i
                // = 2) loads xmfbChart_app.html under apiBaseUrl. Positions past 3 load only the
                // blank page.
                switch (i) {
                    case 0:
                        activity.webView.loadUrl(ServerConfig.apiBaseUrl + "/business/palmtj/html/lmfbChart_app.html");
                        break;
                    case 1:
                        activity.webView.loadUrl(ServerConfig.apiBaseUrl + "/business/palmtj/html/zyzfbChart_app.html");
                        break;
                    case 2:
                        activity.webView.loadUrl(ServerConfig.apiBaseUrl + "/business/palmtj/html/xmfbChart_app.html");
                        break;
                    case 3:
                        activity.webView.loadUrl(ServerConfig.apiBaseUrl + "/business/palmtj/html/fwscfbChart_app.html");
                        break;
                }
            } else {
                ((TextView) ((ViewGroup) vg.getChildAt(0)).getChildAt(0)).setTextColor(Color.rgb(141, 141, 141));
                ((ImageView) ((ViewGroup) vg.getChildAt(0)).getChildAt(1)).setImageResource(R.drawable.tab_indicator_off);
            }
        }
    }
}
