/*
 * Receives the search screen's messages on the main thread. Message 101 applies a list response
 * the same way as the contact list screen: clear, then show either the empty view or the returned
 * page. Message 103 comes from ContactSearchCallback and is passed unchanged to
 * handleSearchResult.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ContactSearchListResponse;

class ContactSearchHandler extends Handler {
    final ContactSearchActivity activity;

    ContactSearchHandler(ContactSearchActivity contactSearchActivity) {
        activity = contactSearchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Clearing first means a null or empty reply leaves no old results on screen.
                activity.contacts.clear();
                if (msg.obj == null) {
                    Toast.makeText(activity, R.string.toast_notequal_response, Toast.LENGTH_SHORT).show();
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    ContactSearchListResponse response = (ContactSearchListResponse) msg.obj;
                    if (response.getData() != null) {
                        if (response.getData().size() == 0) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                            activity.listView.setVisibility(View.GONE);
                        } else {
                            // Pull-to-load is enabled only when the page comes back full: if
                            // pageSize is 20, exactly 20 rows enable it and 19 do not.
                            if (response.getData().size() == activity.pageSize) {
                                activity.listView.setPullLoadEnable(true);
                            }
                            activity.contacts = response.getData();
                            activity.emptyView.setVisibility(View.GONE);
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The adapter reads activity.contacts directly, so this refresh must come after
                // the reassignment above.
                activity.adapter.notifyDataSetChanged();
                activity.dismissLoading();
                return;
            case 103:
                activity.handleSearchResult(msg.obj);
                return;
            default:
                return;
        }
    }
}
