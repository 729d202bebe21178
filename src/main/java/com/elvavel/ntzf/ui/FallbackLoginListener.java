/*
 * Confirm action used when the office package is not installed: asks the owning fragment to
 * download from ServerConfig.apkDownloadUrl.
 */
package com.elvavel.ntzf.ui;

import com.elvavel.ntzf.config.ServerConfig;

class FallbackLoginListener implements FragmentConfirmCallback {
    final UserPageClickListener owner;

    FallbackLoginListener(UserPageClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.fragment.downloadApk(ServerConfig.apkDownloadUrl);
    }
}
