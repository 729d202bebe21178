/*
 * Caches the eight views of an organization row so OrganizationAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.elvavel.ntzf.ui;

import android.view.View;
import android.widget.TextView;

class OrganizationViewHolder {
	TextView nameView;
	TextView codeView;
	TextView phoneView;
	TextView addressView;
	TextView typeView;
	TextView statusView;
	TextView timeView;
	View divider;
	
	final OrganizationListActivity activity;
	
	OrganizationViewHolder(OrganizationListActivity activity) {
		this.activity = activity;
	}
}
