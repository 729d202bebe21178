/*
 * Applies a contact-list response to the screen on the main thread. For message 101 it empties the
 * current list, then either shows the empty view (null response or zero rows) or swaps in the
 * returned rows. Either way it then refreshes the adapter and hides the loading indicator.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ContactListResponse;

class ContactListHandler extends Handler {
    final ContactListActivity activity;

    ContactListHandler(ContactListActivity contactListActivity) {
        activity = contactListActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 101:
                activity.contacts.clear();
                // A null obj is treated as an unexpected reply: a toast is shown and the list is
                // hidden.
                if (message.obj == null) {
                    Toast.makeText(activity, R.string.toast_notequal_response, Toast.LENGTH_SHORT).show();
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    ContactListResponse response = (ContactListResponse) message.obj;
                    // When getData() is null the list stays cleared, but neither view's visibility
                    // is changed.
                    if (response.getData() != null) {
                        if (response.getData().size() == 0) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                            activity.listView.setVisibility(View.GONE);
                        } else {
                            // A full page, with size equal to pageSize, means more rows may exist,
                            // so pull-to-load-more is enabled; a shorter page leaves that setting
                            // unchanged.
                            if (response.getData().size() == activity.pageSize) {
                                activity.listView.setPullLoadEnable(true);
                            }
                            activity.contacts = response.getData();
                            activity.emptyView.setVisibility(View.GONE);
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                activity.adapter.notifyDataSetChanged();
                activity.dismissLoading();
                return;
            default:
                return;
        }
    }
}
