/*
 * Shows a statistics result on StatisticsActivity, ignoring the message code and treating any
 * message object as a StatisticsResponse. A null object shows the not_request_remote_service
 * toast. Present data fills the three stat views, and missing data shows the server's message
 * instead.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.StatisticsResponse;

class StatisticsHandler extends Handler{
	
	StatisticsHandler(StatisticsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message m) {
		if(m.obj==null){
			Toast.makeText(this.activity, R.string.not_request_remote_service, Toast.LENGTH_SHORT).show();
		}else{
			StatisticsResponse resp = (StatisticsResponse) m.obj;
			if(resp.getData()!=null){
				this.activity.firstStatView.setText(resp.getData().getXms());
				this.activity.secondStatView.setText(resp.getData().getDgcs());
				this.activity.thirdStatView.setText(resp.getData().getWdgcs());
			}else{
				Toast.makeText(this.activity, resp.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	final StatisticsActivity activity;
}
