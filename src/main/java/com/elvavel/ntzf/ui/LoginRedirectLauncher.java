/*
 * On confirmation, starts LoginActivity for a result with request code 0 from the owning click
 * listener's activity, exactly as LoginActivityLauncher does.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class LoginRedirectLauncher implements ConfirmCallback {
    final ComprehensiveGovernClickListener owner;

    LoginRedirectLauncher(ComprehensiveGovernClickListener comprehensiveGovernClickListener) {
        owner = comprehensiveGovernClickListener;
    }

    @Override
    public void onConfirm() {
        owner.activity.startActivityForResult(new Intent(owner.activity, LoginActivity.class), 0);
    }

}
