/*
 * Receives a fetched news list and pushes it into the home page's pager; msg.what is ignored and
 * only msg.obj is read.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

import com.elvavel.ntzf.bean.NewsListResponse;

class HomeNewsHandler extends Handler {
    final HomePageFragment fragment;

    HomeNewsHandler(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        NewsListResponse response = (NewsListResponse) msg.obj;
        if (response != null) {
            // A null response or a null or empty list leaves the current news and indicator
            // untouched; otherwise the list is stored, handed to the adapter, and then the
            // indicator is redrawn.
            if (response.getData() != null && response.getData().size() != 0) {
                fragment.newsList = response.getData();
                fragment.pageAdapter.setNews(fragment.newsList);
                fragment.loopViewPager.updateIndicator();
            }
        }
    }
}
