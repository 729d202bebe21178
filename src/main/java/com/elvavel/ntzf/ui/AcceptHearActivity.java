/*
 * Screen with a back button and a commit button that both report to one AcceptHearClickListener,
 * titled with the address_select string. Network results arriving in onRequestFinish are wrapped
 * in a Message and handed to an AcceptHearHandler.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;

public class AcceptHearActivity extends BaseTitleActivity {
    
    private View.OnClickListener clickListener = new AcceptHearClickListener(this);
    
    private Handler resultHandler = new AcceptHearHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nng_fj_activity_accept_heard);
        initViews();
    }
    
    private void initViews()
    {
        View backButton = getBackView();
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        
        TextView textTitle = getTitleView();
        textTitle.setText(R.string.address_select);
        
        findViewById(R.id.commit).setOnClickListener(clickListener);
    }
    
    @Override
    public void onRequestFinish(BaseResponse resp)
    {
        // The Handler is built during field initialization on the thread that creates the
        // activity, so the response is processed there rather than on the calling thread.
        Message msg = resultHandler.obtainMessage();
        msg.obj = resp;
        resultHandler.sendMessage(msg);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

}
