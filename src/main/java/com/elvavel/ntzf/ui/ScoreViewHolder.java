/*
 * Holds the three text views of one score row so ScoreDetailAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.elvavel.ntzf.ui;

import android.widget.TextView;

/**
 * ListView object caching optimization
 */
class ScoreViewHolder {

  TextView score;

  TextView name;

  TextView serviceDate;

  private final ScoreDetailActivity activity;

  ScoreViewHolder(ScoreDetailActivity activity) {
    this.activity = activity;
  }

}
