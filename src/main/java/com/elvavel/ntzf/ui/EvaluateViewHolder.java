package com.elvavel.ntzf.ui;

import android.widget.TextView;

/**
 * Holds an evaluation list row's title, content and date views for reuse.
 */
class EvaluateViewHolder {
    final EvaluateActivity activity;
    TextView titleView;
    TextView contentView;
    TextView dateView;

    EvaluateViewHolder(EvaluateActivity activity) {
        this.activity = activity;
    }
}
