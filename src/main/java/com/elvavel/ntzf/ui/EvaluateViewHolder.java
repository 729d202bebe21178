package com.elvavel.ntzf.ui;

import android.widget.TextView;

/**
 * Holds an evaluation list row's title, date and status views for reuse.
 */
class EvaluateViewHolder {
    final EvaluateActivity activity;
    TextView titleView;
    TextView dateView;
    TextView statusView;

    EvaluateViewHolder(EvaluateActivity activity) {
        this.activity = activity;
    }
}
