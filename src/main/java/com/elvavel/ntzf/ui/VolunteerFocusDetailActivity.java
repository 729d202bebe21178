/*
 * Shows one volunteer service item. onCreate builds the views, requests the detail from
 * zyfcDetailUrl with the fid from the Intent, and shows a loading dialog. When the request
 * finishes, onRequestFinish passes the response in a Message to a VolunteerFocusDetailHandler. The
 * WebView's chrome client holds this activity, and the WebView is torn down in onDestroy.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.VolunteerFocusResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**  
 * <p>Title: VolunteerFocusDetailActivity.java</p>  
 * <p>Description: 志愿服务详情页面</p>  
 */
public class VolunteerFocusDetailActivity extends BaseRequestActivity {
	protected TextView titleView;
    protected RelativeLayout rootLayout;

    protected WebView webView;
    private ImageView backButton;
    private View rightActionView;

    ProgressBar progressBar;
    LinearLayout loadingLayout;

	TextView contentText;
	TextView timeText;
	TextView statusText;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_focus_detail);
        initViews();
		
        // If the Intent has no fid extra, null is put into the params.
        String fid = getIntent().getStringExtra("fid");
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", fid);
        request(ServerConfig.zyfcDetailUrl, params, VolunteerFocusResponse.class);
        
        createLoadingDialog(this);
        showLoading("加载中");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from rootLayout, pointed at about:blank and stripped of its
        // clients before destroy, so it drops its references to this activity. Afterwards webView
        // is null, so any later use of it would throw NullPointerException.
        rootLayout.removeView(webView);
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }
    
    /**  
     * @description 监听后退键，退出页面
     * @see android.app.Activity#onBackPressed()
     */  
    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Used by the back key; stops any page load, then finishes.
     */
    protected void exitPage() {
        webView.stopLoading();
        finish();
    }
    
    protected void initViews() {
        titleView = getTitleView();
        titleView.setText(R.string.zyfc_detail_title);
        
        rightActionView = getRightView();

        // The right view is made visible, and its clicks go to VolunteerFocusDetailClickListener.
        rightActionView.setVisibility(View.VISIBLE);
        
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backButton = (ImageView) findViewById(R.id.back_button);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        
        contentText = (TextView) findViewById(R.id.content_text);
        timeText = (TextView) findViewById(R.id.time_text);
        statusText = (TextView) findViewById(R.id.status_text);
        
        progressBar.setProgress(1);

        rightActionView.setOnClickListener(new VolunteerFocusDetailClickListener(this));
        backButton.setOnClickListener(new VolunteerFocusDetailReloadListener(this));

        webView = (WebView) findViewById(R.id.webview);
        // The chrome client gets this activity and is cleared again in onDestroy.
        webView.setWebChromeClient(new VolunteerFocusDetailChromeClient(this));
    }
    
	/**  
	 * @description 收到接口响应
	 * @param response
	 */
	@Override
	public void onRequestFinish(BaseResponse response) {
		// handler is created with the activity on the main thread, so the message is handled
		// there, whatever thread the request finished on. Only obj is set; what stays 0.
		Message message = handler.obtainMessage();
		message.obj = response;
		handler.sendMessage(message);
	}
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so handler exists
	 * before the request started in onCreate can finish.
	 */
	private Handler handler = new VolunteerFocusDetailHandler(this);
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
