/*
 * Screen base class that sends network requests and shows shared dialogs. Each request method
 * builds an ApiRequest or UploadRequest with this activity as its RequestCallback and queues it on
 * the application's request queue, so replies arrive through onRequestFinish and onNotLogin. The
 * confirm and single-button dialogs are built once, on first use, and then reused; each call
 * rewrites their texts and swaps in a new click listener. The loading dialog exists only after
 * createLoadingDialog, so showLoading does nothing until then. onDestroy dismisses every dialog
 * that was created.
 */
package com.elvavel.ntzf.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.net.UploadRequest;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.view.LoadingDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

public class BaseRequestActivity extends BaseActivity implements RequestCallback{
	Dialog confirmDialog;
	Dialog singleButtonDialog;
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * The params map supplies string fields, and clazz is passed to ApiRequest along with this
	 * activity as the callback.
	 */
	protected void request(String url, Map<String, String> params, Class clazz){
		ApiRequest request = new ApiRequest(url, this, params, clazz);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	
	/**
	 * Same as request, but it also hands ApiRequest a map of non-string objects alongside the
	 * string params.
	 */
	protected void requestWithObjects(String url,Map<String, String> params,Map<String, Object> objects, Class clazz){
		ApiRequest request = new ApiRequest(url, this,params, objects, clazz);
		MyApplication.getInstance().getRequestQueue().execute(request);
    }
	
	/**
	 * Sends the file list together with the string params as one UploadRequest, using the same
	 * queue and callback as the other requests.
	 */
	protected void uploadFiles(String url,List<File> files, Map<String,String> params, Class clazz){
		UploadRequest request = new UploadRequest(url, this,files,params,clazz);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	
	/**
	 * Does nothing in this class, so a response passed here without an override is dropped.
	 */
	@Override
	public void onRequestFinish(BaseResponse response) {
		
	}

	/**
	 * Builds the dialog only once with an empty message, so a later call with another context
	 * keeps the first dialog.
	 */
	public void createLoadingDialog(Context context){
		if(loadingDialog==null){
			loadingDialog = new LoadingDialog(context, "");
		}
	}
	
	/**
	 * The context only matters on the first call, which builds the dialog. Later calls reuse that
	 * dialog and only change its texts and listener. An empty or null title, positive text or
	 * negative text falls back to the string resources.
	 */
	public void showConfirmDialog(final Activity context,String title,String content,String positiveText,String negativeText,ConfirmCallback callback){
		if(confirmDialog==null){
			confirmDialog = new Dialog(context,R.style.MADialogStyle);
			confirmDialog.setContentView(R.layout.dialog_confirm);
			confirmDialog.setCanceledOnTouchOutside(false);
			Display display = context.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
			// The truncating cast makes the dialog 80% of the display width; for example, 1080 px
			// gives 864 and 1079 px gives 863 (863.2 truncated).
			params.width = (int)(display.getWidth() * 0.8);
			confirmDialog.getWindow().setAttributes(params);
		}
		
		TextView tvTitle = (TextView) confirmDialog.findViewById(R.id.title);
		TextView tvContent = (TextView) confirmDialog.findViewById(R.id.content);
		TextView tvConfirmText = (TextView) confirmDialog.findViewById(R.id.confirmText);
		TextView tvCancel = (TextView) confirmDialog.findViewById(R.id.cancel);
		if(!TextUtils.isEmpty(title)){
			tvTitle.setText(title);
		}else{
			tvTitle.setText(R.string.dialog_confirm_title);
		}
		// Content has no fallback, so an empty content keeps whatever text the reused dialog
		// showed last time.
		if(!TextUtils.isEmpty(content)){
			tvContent.setText(content);
		}
		if(!TextUtils.isEmpty(positiveText)){
			tvConfirmText.setText(positiveText);
		}else{
			tvConfirmText.setText(R.string.dialog_confirm_positive_text);
		}
		if(!TextUtils.isEmpty(negativeText)){
			tvCancel.setText(negativeText);
		}else{
			tvCancel.setText(R.string.dialog_confirm_negative_text);
		}
		
		// A fresh listener is bound on each call and replaces the old one, so only the latest
		// callback runs.
		ConfirmDialogClickListener listener = new ConfirmDialogClickListener(this, callback);
		tvCancel.setOnClickListener(listener);
		tvConfirmText.setOnClickListener(listener);
		confirmDialog.show();
	}
	
	/**
	 * Same lazy build, 80% width and text fallbacks as showConfirmDialog, but the dialog has a
	 * single confirmText button.
	 */
	protected void showSingleButtonDialog(Activity context,String title,String content,String buttonText,ConfirmCallback callback){
		if(singleButtonDialog==null){
			singleButtonDialog = new Dialog(context,R.style.MADialogStyle);
			singleButtonDialog.setContentView(R.layout.dialog_confirm_single_button);
			singleButtonDialog.setCanceledOnTouchOutside(false);
			Display display = context.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = singleButtonDialog.getWindow().getAttributes();
			params.width = (int)(display.getWidth() * 0.8);
			singleButtonDialog.getWindow().setAttributes(params);
		}
		TextView tvTitle = (TextView) singleButtonDialog.findViewById(R.id.title);
		TextView tvContent = (TextView) singleButtonDialog.findViewById(R.id.content);
		TextView tvConfirmText = (TextView) singleButtonDialog.findViewById(R.id.confirmText);
		if(!TextUtils.isEmpty(title)){
			tvTitle.setText(title);
		}else{
			tvTitle.setText(R.string.dialog_confirm_title);
		}
		if(!TextUtils.isEmpty(content)){
			tvContent.setText(content);
		}
		if(!TextUtils.isEmpty(buttonText)){
			tvConfirmText.setText(buttonText);
		}else{
			tvConfirmText.setText(R.string.dialog_confirm_positive_text);
		}
		SingleDialogClickListener listener = new SingleDialogClickListener(this, callback);
		tvConfirmText.setOnClickListener(listener);
		singleButtonDialog.show();
	}
	
	/**
	 * Dialogs are dismissed before super.onDestroy, so none stays attached to the window of the
	 * activity being torn down.
	 */
	@Override
	protected void onDestroy() {
		if(confirmDialog!=null){
			confirmDialog.dismiss();
		}
		if(singleButtonDialog!=null){
			singleButtonDialog.dismiss();
		}
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Updates the message even while the dialog is already showing, and calls show only when it is
	 * hidden.
	 */
	public void showLoading(String message){
		if(loadingDialog!=null){
			loadingDialog.setMessage(message);
			if(!loadingDialog.isShowing()){
				loadingDialog.show();
			}
		}
	}
	
	public void dismissLoading(){
		if(loadingDialog!=null){
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
		}
	}
	/**
	 * A reply that says the user is not logged in goes straight to the logout flow.
	 */
	@Override
	public void onNotLogin(BaseResponse response) {
		logoutToLogin();
	}
	
	/**
	 * The loading dialog is hidden on the UI thread, so this can be called from any thread. It
	 * then clears stored user info and starts LoginActivity with loginTimeOut set. CLEAR_TOP
	 * removes any activities above an existing LoginActivity. This activity is not finished here.
	 */
	public void logoutToLogin(){
		runOnUiThread(new DismissLoadingRunnable(this));
		MyApplication.getInstance().clearUserInfo();
		//启动登录
		Intent intent = new Intent(this,LoginActivity.class);
		intent.putExtra("loginTimeOut", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
