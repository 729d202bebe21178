/*
 * Opens the password reset screen when the view with id tv_next is clicked; clicks on any other
 * view do nothing.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class ForgetPswClickListener implements View.OnClickListener {
    final ForgetPswActivity activity;
    /**
     * Built once and reused for every click, retargeted to ResetPswActivity each time.
     */
    Intent intent;

    ForgetPswClickListener(ForgetPswActivity activity) {
        this.activity = activity;

        intent = new Intent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                intent.setClass(activity, ResetPswActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
