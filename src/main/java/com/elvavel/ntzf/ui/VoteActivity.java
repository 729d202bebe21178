/*
 * Shows the voting list page in a FableWebView. onCreate sets up the views, builds the page URL
 * from apiBaseUrl, replaces the WebView cookies with the app session id for that base URL, and
 * loads the page. Back steps through web history until the first page, then closes. The back
 * button and the share button share VoteClickListener, and showShareDialog opens a OnekeyShare
 * dialog whose text comes from the page's JS interface.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.view.FableWebView;

/**  
 * <p>Title: VoteActivity.java</p>  
 * <p>Description: 投票评选界面</p>  
 */
public class VoteActivity extends BaseRequestActivity{

	protected RelativeLayout rootLayout;

    protected FableWebView webView;
    private ImageView backButton;
    
    /**
     * Holds the first page's URL. exitPage compares against it to choose between going back and
     * finishing.
     */
    private String pageUrl = "";
    
    View rightActionView;

    ProgressBar progressBar;
    LinearLayout loadingLayout;
	/**
	 * Created when the activity is constructed and attached in initViews to both the back button
	 * and the right view.
	 */
	View.OnClickListener clickListener = new VoteClickListener(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        initViews();
        
        pageUrl = ServerConfig.apiBaseUrl + "/business/pawstp/pxfx/pawspxList_App.html";
        
        // 同步前端cookie
        CookieSyncManager.createInstance(this);
        // CookieSyncManager.createInstance must run before getInstance and sync. All existing
        // cookies are removed first, so only the session cookie set for apiBaseUrl is left.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(ServerConfig.apiBaseUrl, MyApplication.getInstance().getSessionId());// 将sessionId保存到cookie
        CookieSyncManager.getInstance().sync();// 同步cookie
        
        // Loaded after the cookie sync, so the first page request can carry the session id.
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootLayout.removeView(webView);
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }
    
    /**
     * @description 监听后退键，网页后退或退出页面
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    protected void exitPage() {
        webView.stopLoading();
        // 监听Activity后退事件，如果当前页面可后退并且不是第一页，就返回上一页。否则退出当前页面
        if(webView.canGoBack() && !webView.getUrl().equals(pageUrl)){
        	webView.goBack();
        } else {
        	finish();
        }
    }
    
	/** 
	 * 显示分享对话框
	 */
	public void showShareDialog(Context context, String platform, boolean silent){
        OnekeyShare oks = new OnekeyShare();
        // The flag is inverted: silent true leads to setSilent(false).
        oks.setSilent(!silent);
		// With a null platform, none is set on oks.
		if (platform != null) {
			oks.setPlatform(platform);
		}
        
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        
		// 设置对话框模式
		oks.setDialogMode();
 
		// 授权时禁用SSO
		oks.disableSSOWhenAuthorize();
 
		// 设置标题
		oks.setTitle(getResources().getString(R.string.vote_title));
		// 标题链接
		oks.setTitleUrl(ServerConfig.apiBaseUrl + "/business/pawstp/pxfx/fxList_App.html");
		// 设置分享内容
		oks.setText(webView.getJSInterface().getHdnr());
		// The same logo URL is used as both the image URL and the file path.
		String logoUrl = ServerConfig.apiBaseUrl + "/images/xxfx/zfptlogo.png";
		Log.i("devx", "url:" + logoUrl);
		oks.setImageUrl(logoUrl);
		// 分享链接
		oks.setUrl(ServerConfig.apiBaseUrl + "/business/pawstp/pxfx/fxList_App.html");
		oks.setFilePath(logoUrl);
 
		// 显示对话框，context为一个有效的Activity
		oks.show(context);
	}
	
    protected void initViews() {
        getTitleView().setText(R.string.vote_title);
        
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backButton = (ImageView) findViewById(R.id.back_button);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        
        progressBar.setProgress(1);

        backButton.setOnClickListener(clickListener);

		// 右键分享按钮
		setRightImage(R.drawable.btn_share);
		// The right view shows the share image and uses the same listener as the back button.
		getRightView().setOnClickListener(clickListener);
        
        webView = (FableWebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new VoteChromeClient(this));
        // Both clients get this activity and are cleared again in onDestroy.
        webView.setWebViewClient(new VoteWebViewClient(this));
    }
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
