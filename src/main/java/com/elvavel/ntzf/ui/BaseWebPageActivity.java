/*
 * Shows one web page in a FableWebView, with a back control, a loading bar and a file picker for
 * the page. onCreate reads the url and title extras, builds the views and then loads the url. Back
 * presses walk the WebView history until the starting url is reached. A file pick comes back
 * through onActivityResult, which turns it into a local file and answers whichever of
 * uploadCallback or uploadCallbackArray is waiting. onDestroy detaches and destroys the WebView.
 */
package com.elvavel.ntzf.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.view.FableWebView;

import java.io.File;

/**
 * 加载外部URL的基类，提供返回按钮刷新菜单关闭按钮等功能
 */
public class BaseWebPageActivity extends BaseRequestActivity {

	protected FableWebView webView;
	protected RelativeLayout rootLayout;
	private ImageView menuButton;
	private View titleLeftView;
	ProgressBar progressBar;
	LinearLayout loadingLayout;
	/**
	 * Pending answers to a page's file chooser, in single-Uri and Uri-array form. onActivityResult
	 * answers each one that is non-null and then sets it back to null.
	 */
	ValueCallback<Uri> uploadCallback;
	ValueCallback<Uri[]> uploadCallbackArray;
	Intent fileChooserIntent;
	private String title;
	/**
	 * The starting address. Once the WebView shows this url, goBack finishes the activity instead
	 * of moving back in history.
	 */
	private String url = "";
	Dialog menuDialog;
	/**
	 * Path of the last picked file. It is set only for request code 107 but read whenever any
	 * request returns RESULT_OK.
	 */
	String imagePath;
	private View.OnClickListener menuClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		initViews();
		Log.i("dev", "mUrl:" + url);
		webView.loadUrl(url);
	}

	/**
	 * Must run before loadUrl, because it finds webView and installs its chrome and view clients;
	 * onCreate calls it first for that reason.
	 */
	protected void initViews() {
		getTitleView().setText(title);

		titleLeftView = getBackView();
		titleLeftView.setVisibility(View.VISIBLE);

		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		menuButton = (ImageView) findViewById(R.id.btn_menu);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

		progressBar.setProgress(1);

		titleLeftView.setOnClickListener(new WebPageRefreshListener(this));
		menuButton.setOnClickListener(new WebPageReloadListener(this));

		webView = (FableWebView) findViewById(R.id.web_view);

		webView.setWebChromeClient(new WebPageChromeClient(this));
		webView.setWebViewClient(new WebPageViewClient(this));
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	protected void goBack() {
		webView.stopLoading();
		// Example: start at page A and follow a link to B. Back on B returns to A. Back on A
		// finishes the activity, because the current url equals url, even if older history
		// remains.
		if (webView.canGoBack() && !webView.getUrl().equals(url)) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri result = null;
		// A cancelled pick or a file that cannot be read answers the page's chooser with null.
		File file = null;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Only request code 107 turns the returned content Uri into a file path through
				// the MediaStore DATA column. A pick that gives no path leaves none, not the last one.
				case 107:
					imagePath = null;
					try {
						if (data != null && resultCode == RESULT_OK) {
							result = data.getData();
						}
						// 通过query获取到文件名：
						String[] filePathColumns = {Media.DATA};
						Cursor c = getContentResolver().query(result,
								filePathColumns, null, null, null);
						if (c != null) {
							try {
								int columnIndex = c
										.getColumnIndexOrThrow(filePathColumns[0]);
								c.moveToFirst();
								imagePath = c.getString(columnIndex);
							} finally {
								c.close();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
			// 上传文件
			if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
				Log.w("BaseWebPageActivity","sourcePath empty or not exists.");
			} else {
				file = new File(imagePath);
			}
		}

		// Feed both callback styles: a single Uri for the older WebView chooser and a Uri
		// array for the newer one. Each is answered once and cleared, so the page can choose again.
		if (uploadCallback != null || uploadCallbackArray != null) {
			Uri uri = file == null ? null : Uri.fromFile(file);
			if (uploadCallback != null) {
				uploadCallback.onReceiveValue(uri);
				uploadCallback = null;
			}
			if (uploadCallbackArray != null) {
				Uri[] uris = {uri};
				// When no file is available the array callback gets null, not a one-element array
				// holding null.
				uploadCallbackArray.onReceiveValue(uri == null ? null : uris);
				uploadCallbackArray = null;
			}
		}
	}

	public void showMenuDialog() {
		// Built once, at 60% of the screen width (648 pixels on a 1080-pixel screen), with one
		// shared click listener for both source options.
		if (menuDialog == null) {
			menuDialog = new Dialog(this, R.style.dialog);
			int widthWindow = getResources().getDisplayMetrics().widthPixels;
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int) (widthWindow * 0.6), RelativeLayout.LayoutParams.WRAP_CONTENT);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo_source, null);
			menuDialog.setContentView(view, param);
			menuDialog.setCanceledOnTouchOutside(true);
			View emptyView = menuDialog.findViewById(R.id.source_empty);
			View takeView = menuDialog.findViewById(R.id.source_take);
			if (menuClickListener == null) {
				menuClickListener = new PhotoSourceClickListener(this);
			}
			emptyView.setOnClickListener(menuClickListener);
			takeView.setOnClickListener(menuClickListener);
		}
		// Set again on every show. Cancelling the dialog, which touching outside it allows, always
		// goes through a new FileChooserCancelListener.
		menuDialog.setOnCancelListener(new FileChooserCancelListener(this));
		menuDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is taken out of rootLayout, blanked, stopped and stripped of its clients
		// before destroy(). The field is then set to null, so nothing in this activity may use
		// webView after onDestroy.
		rootLayout.removeView(webView);
		webView.loadUrl("about:blank");
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroy();
		webView = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
