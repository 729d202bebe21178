/*
 * Fills VolunteerFocusDetailActivity from a VolunteerFocusResponse. It sets the name, the getSslm
 * text and the formatted date, then renders the getFwbnr HTML in the WebView.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.VolunteerFocusResponse;
import com.elvavel.ntzf.config.DateFormatter;

class VolunteerFocusDetailHandler extends Handler {
    final VolunteerFocusDetailActivity activity;

    VolunteerFocusDetailHandler(VolunteerFocusDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed first, so the loading indicator clears even on the null return.
        activity.dismissLoading();
        VolunteerFocusResponse response = (VolunteerFocusResponse) msg.obj;
        if(response == null){
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // A response without a bean shows nothing and no toast.
        if(response.getBean()!=null){
            activity.contentText.setText(response.getBean().getName());
            activity.timeText.setText(response.getBean().getSslm());
            long sdate = response.getBean().getSbrq();
            // The formatted date goes into statusText, not timeText.
            activity.statusText.setText(DateFormatter.formatDate(sdate));

            // A null base URL renders the HTML string directly, with no base for resolving
            // relative links.
            activity.webView.loadDataWithBaseURL(null, response.getBean().getFwbnr(), "text/html", "utf-8", null);
        }
    }
}
