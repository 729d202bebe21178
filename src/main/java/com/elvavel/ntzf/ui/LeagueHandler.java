/*
 * Applies league list pages to LeagueActivity's list. Message 101 replaces the list with a first
 * page and 102 appends a further page; both read msg.obj as a LeagueListResponse, where null means
 * the request failed. Pull-to-load is only switched on here, when a page comes back full, and is
 * never switched off.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.LeagueListResponse;

class LeagueHandler extends Handler {

    final LeagueActivity activity;

    LeagueHandler(LeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LeagueListResponse response = (LeagueListResponse) msg.obj;
        switch (msg.what) {
            case 101:
                // Cleared before the response is checked, so a failed or empty reload also empties
                // the list.
                activity.leagues.clear();
                if (response == null) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    if (response.getData() != null) {
                        if (response.getData().size() == 0) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                            activity.listView.setVisibility(View.GONE);
                        } else {
                            // A full page means more may follow: with pageSize 10, ten items
                            // enable pull-to-load, while seven leave it as it was.
                            if (response.getData().size() == activity.pageSize) {
                                activity.listView.setPullLoadEnable(true);
                            }
                            activity.leagues.addAll(response.getData());
                            activity.emptyView.setVisibility(View.GONE);
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                }
                // Run on every 101 outcome: the adapter is told about the change, the list jumps
                // to its top, and finishLoading ends the refresh.
                activity.adapter.notifyDataSetChanged();
                activity.listView.setSelection(0);
                activity.finishLoading();
                break;
            case 102:
                if (response == null) {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    if (response.getData() != null) {
                        if (response.getData().size() == 0) {
                            // An empty page shows no-more-data but keeps what is already listed; a
                            // null response keeps the list too and only shows a toast.
                            activity.listView.showNoMoreData();
                        } else {
                            if (response.getData().size() == activity.pageSize) {
                                activity.listView.setPullLoadEnable(true);
                            }
                            activity.leagues.addAll(response.getData());
                            activity.adapter.notifyDataSetChanged();
                            activity.emptyView.setVisibility(View.GONE);
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.listView.showNoMoreData();
                    }
                }
                // Called on every 102 outcome, so the load-more state always ends.
                activity.listView.stopLoadMore();
                break;
        }
    }
}
