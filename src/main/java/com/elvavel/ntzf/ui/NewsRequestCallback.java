package com.elvavel.ntzf.ui;

import android.os.Message;

import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.RequestCallback;

class NewsRequestCallback implements RequestCallback {
	
	final NewsListFragment fragment;
	
	NewsRequestCallback(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNotLogin(BaseResponse arg0) {
		
	}

	@Override
	public void onRequestFinish(BaseResponse arg0) {
		Message msg = fragment.handler.obtainMessage();
		msg.obj = arg0;
		msg.what = 102;
		fragment.handler.sendMessage(msg);
	}

}
