package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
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
                if (message.obj == null) {
                    Toast.makeText(activity, R.string.toast_notequal_response, 0).show();
                    activity.emptyView.setVisibility(0);
                    activity.listView.setVisibility(8);
                } else {
                    ContactListResponse response = (ContactListResponse) message.obj;
                    if (response.getData() != null) {
                        if (response.getData().size() == 0) {
                            activity.emptyView.setVisibility(0);
                            activity.listView.setVisibility(8);
                        } else {
                            if (response.getData().size() == activity.pageSize) {
                                activity.listView.setPullLoadEnable(true);
                            }
                            activity.contacts = response.getData();
                            activity.emptyView.setVisibility(8);
                            activity.listView.setVisibility(0);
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
