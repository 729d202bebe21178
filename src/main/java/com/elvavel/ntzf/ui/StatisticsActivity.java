/*
 * Shows three statistics figures for the logged-in user. initViews looks up the three text views
 * and then requests the statistics, sending the user number as "fid". onRequestFinish hands the
 * response to StatisticsHandler as a Message, so the response is handled through that Handler's
 * message queue and not inside the request callback.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.StatisticsResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public class StatisticsActivity extends BaseRequestActivity {
	/**
	 * Package-private and assigned in initViews before the request is sent, so they are set before
	 * any response is posted.
	 */
	TextView firstStatView;
	TextView secondStatView;
	TextView thirdStatView;
	
	private Handler responseHandler = new StatisticsHandler(this);
	private View.OnClickListener clickListener = new StatisticsClickListener(this);        
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		initViews();
	}

	/**
	* @see #初始化控件
	*/
	private void initViews() {
		View backView = getBackView();
        backView.setOnClickListener(clickListener);
        backView.setVisibility(View.VISIBLE);
        
        TextView titleView = getTitleView();
        titleView.setText(R.string.tjfx);

        firstStatView = (TextView) findViewById(R.id.first_stat);
        secondStatView = (TextView) findViewById(R.id.second_stat);
        thirdStatView = (TextView) findViewById(R.id.third_stat);
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", MyApplication.getInstance().getUserNo());
        // The response is parsed as StatisticsResponse and comes back through onRequestFinish.
        request(ServerConfig.tjfxXxUrl, params, StatisticsResponse.class);
	}
	
	@Override
	public void onRequestFinish(BaseResponse response) {
		// obtainMessage reuses a pooled Message that is already targeted at responseHandler. The
		// response goes in obj with no what code.
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}
}
