/*
 * Dispatches messages on the fragment's handler to NewsListFragment: 101 shows a result, 102
 * handles a refresh and 103 handles a load-more; any other code is ignored.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {
	
	final NewsListFragment fragment;
	
	NewsHandler(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101: {
			fragment.showResult(msg.obj);
			break;
		}
		case 102: {
			fragment.handleRefreshResult(msg.obj);
			break;
		}
		case 103: {
			fragment.handleLoadMoreResult(msg.obj);
			break;
		}
		default:
			break;
		}
	}
}
