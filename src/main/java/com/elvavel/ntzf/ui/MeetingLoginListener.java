/*
 * Confirm action for the meeting login prompt: opens LoginActivity from the owning fragment with
 * request code 0.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class MeetingLoginListener implements FragmentConfirmCallback {

    final UserPageClickListener owner;

    MeetingLoginListener(UserPageClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.fragment.startActivityForResult(new Intent(owner.fragment.context, LoginActivity.class), 0);
    }
}
