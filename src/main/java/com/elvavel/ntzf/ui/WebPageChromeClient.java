/*
 * WebChromeClient that connects a BaseWebPageActivity's WebView to native UI. File requests store
 * the WebView's callback on the activity and open the activity's menu dialog. The openFileChooser
 * overloads store a single-Uri callback in uploadCallback, and onShowFileChooser stores an array
 * callback in uploadCallbackArray; the activity later answers that callback. Load progress drives
 * activity.progressBar, and a geolocation request is answered through a dialog.
 */
package com.elvavel.ntzf.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebPageChromeClient extends WebChromeClient {
	final BaseWebPageActivity activity;

	protected WebPageChromeClient(BaseWebPageActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * All the openFileChooser overloads behave alike: acceptType and capture are ignored, and only
	 * the callback is stored.
	 */
	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		activity.uploadCallback = valueCallback;
		activity.showMenuDialog();
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback,
			String acceptType) {
		activity.uploadCallback = valueCallback;
		activity.showMenuDialog();
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback,
			String acceptType, String capture) {
		openFileChooser(valueCallback, acceptType);
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		activity.uploadCallbackArray = filePathCallback;
		activity.showMenuDialog();
		// Returning true tells WebView that the app will call filePathCallback itself, after the
		// menu choice or a cancel.
		return true;
	}

	// 设置进度
	@Override
	public void onProgressChanged(WebView view, int progress) {
		// progress runs from 0 to 100, and the bar is hidden once it reaches 100 and shown again
		// when the next load starts.
		if (progress == 100) {
			activity.progressBar.setVisibility(View.INVISIBLE);

		} else {
			// Visibility is changed only when the bar is not already visible, and the progress
			// value is updated on every call.
			if (View.VISIBLE != activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(progress);

		}
	}


	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// The dialog title is the requesting origin. OK grants and Cancel or Back denies, and each
		// path invokes the callback once. The retain argument false means the choice is not
		// remembered for later requests.
		new AlertDialog.Builder(activity)
				.setTitle(origin)
				.setMessage("是否允许该网页获取您的位置信息？")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
	};

}
