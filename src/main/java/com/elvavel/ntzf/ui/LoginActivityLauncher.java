/*
 * Confirm-dialog action that opens LoginActivity for a result with request code 0, reaching the
 * activity through the owning ComprehensiveGovernClickListener.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class LoginActivityLauncher implements ConfirmCallback {
    final ComprehensiveGovernClickListener owner;

    LoginActivityLauncher(ComprehensiveGovernClickListener comprehensiveGovernClickListener) {
        owner = comprehensiveGovernClickListener;
    }

    @Override
    public void onConfirm() {
        owner.activity.startActivityForResult(new Intent(owner.activity, LoginActivity.class), 0);
    }
}
