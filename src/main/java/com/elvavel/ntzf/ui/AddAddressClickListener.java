/*
 * Handles clicks on the address-adding screen: the action-bar back button finishes the activity,
 * and clicks from any other view are ignored.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class AddAddressClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddAddressClickListener(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back :
                activity.finish();
                return;
            default:
                return;
        }
    }
}
