/*
 * Feeds the result of one portrait image load into both avatar views of UserPageFragment. A
 * placeholder is shown when loading starts. On success the bitmap replaces it in both views and is
 * also stored on the application instance. Failure and cancellation do nothing, so the placeholder
 * stays.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PortraitImageLoadListener implements ImageLoadingListener {
    final UserPageFragment fragment;

    PortraitImageLoadListener(UserPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
        // Resetting both views at the start means an empty failure or cancel callback still leaves
        // a consistent placeholder.
        fragment.avatarView.setImageResource(R.drawable.ic_login);
        fragment.sideAvatarView.setImageResource(R.drawable.ic_login);
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        fragment.avatarView.setImageBitmap(bitmap);
        fragment.sideAvatarView.setImageBitmap(bitmap);
        // Keeps the loaded portrait on the application object, beyond the lifetime of this
        // fragment.
        MyApplication.getInstance().setUserPortrait(bitmap);
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }

}
