/*
 * Shows one voting detail page whose URL comes from the Intent's url extra, in a FableWebView.
 * Back steps through web history until that URL, then closes. The back button and the right view
 * share VoteDetailClickListener. showShareDialog opens a OnekeyShare dialog with the vote title
 * and no content or link.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.view.FableWebView;

/**  
 * <p>Title: VoteDetailActivity.java</p>  
 * <p>Description: 投票评选详情页面</p>  
 */
public class VoteDetailActivity extends BaseRequestActivity {
	protected RelativeLayout rootLayout;

    protected FableWebView webView;
    private ImageView backButton;
    private View rightActionView;

    ProgressBar progressBar;
    LinearLayout loadingLayout;
    
	private String pageUrl = "";

	private View.OnClickListener clickListener = new VoteDetailClickListener(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_vote layout, so initViews finds the same view ids that VoteActivity
        // uses.
        setContentView(R.layout.activity_vote);
        initViews();
        
      // pageUrl is set after initViews, and becomes null if the url extra is missing.
      pageUrl = getIntent().getStringExtra("url");
        
      webView.loadUrl(pageUrl);
    }

    @Override
    public void onDestroy() {
        // Detaches and empties the WebView, clears its clients, then destroys it. webView is null
        // afterwards, so exitPage must not run after this.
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
	 * 分享
	 */
	public void showShareDialog(Context context, String platform, boolean silent){
	    OnekeyShare oks = new OnekeyShare();
	    // The flag is inverted: silent true leads to setSilent(false). A null platform leaves the
	    // platform unset.
	    oks.setSilent(!silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		// 设置对话框模式
		oks.setDialogMode();
		// 授权时禁用SSO
		oks.disableSSOWhenAuthorize();
		// Only the title is set before the dialog is shown; no text, image or link is given to
		// oks.
		oks.setTitle(getResources().getString(R.string.vote_title));
		String[] urls = pageUrl.split("\\?");
		String shareUrl = "";
		if(urls != null && urls.length > 2){
			shareUrl = urls[1];
		}
		oks.show(context);
	}
	
    protected void initViews() {
        getTitleView().setText(R.string.vote_title);
        
        rightActionView = getRightView();

        // The right view and the back button both use clickListener.
        rightActionView.setVisibility(View.VISIBLE);
        
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backButton = (ImageView) findViewById(R.id.back_button);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        
        progressBar.setProgress(1);

        rightActionView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        webView = (FableWebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new VoteDetailChromeClient(this));
        // Both clients get this activity and are cleared in onDestroy.
        webView.setWebViewClient(new VoteDetailWebViewClient(this));
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
