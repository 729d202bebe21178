package com.elvavel.ntzf.ui;

import android.content.Intent;

/**
 * 我的上报需要登录：去登录
 */
class ReportLoginListener implements FragmentConfirmCallback {
    final UserPageClickListener owner;

    ReportLoginListener(UserPageClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.fragment.startActivityForResult(new Intent(owner.fragment.context, LoginActivity.class), 0);
    }
}
