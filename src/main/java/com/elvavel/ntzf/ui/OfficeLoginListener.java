/*
 * Confirm action that starts another app's login activity by explicit package and class name.
 * UserPageClickListener only offers it after isAppInstalled has reported that package present.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class OfficeLoginListener implements FragmentConfirmCallback {

    final UserPageClickListener owner;

    OfficeLoginListener(UserPageClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClassName("cn.com.trueway.mobileOffice_standard", "cn.com.trueway.oa.activity.LoginActivity");
        owner.fragment.startActivity(intent);
    }
}
