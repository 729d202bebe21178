/*
 * On confirmation, launches MainActivity of a different application package by explicit package
 * and class name, so it depends on that other app being installed.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class MainAppLauncher implements ConfirmCallback {
    final ComprehensiveGovernClickListener owner;

    MainAppLauncher(ComprehensiveGovernClickListener comprehensiveGovernClickListener) {
        owner = comprehensiveGovernClickListener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClassName("com.elvavel.ntyxt", "com.elvavel.ntyxt.ui.MainActivity");
        owner.activity.startActivity(intent);
    }
}
