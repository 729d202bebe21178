/*
 * Gives fragments a shared base for sending network requests, showing loading and confirmation
 * dialogs, and returning to the login screen. request builds an ApiRequest with this fragment as
 * its RequestCallback and runs it on the application's request queue, so results come back through
 * onRequestFinish and onNotLogin. The two confirmation dialogs are built once on first use, kept
 * in fields and reused. onDestroy dismisses them together with the loading dialog. onNotLogin
 * clears the stored user info and opens the login screen.
 */
package com.elvavel.ntzf.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.net.RequestCallback;
import com.elvavel.ntzf.view.LoadingDialog;

import java.util.Map;

/**
 * 基础操作类，包含网络请求和loading
 */
public class BaseRequestFragment extends Fragment implements RequestCallback{
	/**
	 * Used only when non-null: showDialog and dismissDialog do nothing while it is null, and
	 * onDestroy dismisses it.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Created on first use by showConfirmDialog and showConfirmWithCancelDialog, then kept so
	 * later calls reuse the same dialog instead of building a new one.
	 */
	Dialog confirmDialog;
	Dialog confirmWithCancelDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 发送请求
	 * 
	 * @param url 地址
	 * @param params 请求参数
	 * @param responseClass 结果实体类
	 */
	protected void request(String url, Map<String, String> params,
			Class responseClass) {
		// The fragment itself is passed as the callback, so a subclass sees the result by
		// overriding onRequestFinish or onNotLogin.
		ApiRequest request = new ApiRequest(url, this, params, responseClass);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}

	/**
	 * Does nothing by default, so a finished response is ignored unless a subclass overrides this.
	 */
	@Override
	public void onRequestFinish(BaseResponse response) {

	}

	/**
	 * 显示确定、取消对话框
	 *
	 * @param context 上下文
	 * @param title 标题
	 * @param message 内容
	 * @param confirmTip 确定按钮文案
	 * @param cancelTip 取消按钮文案
	 * @param callback 监听
	 */
	protected void showConfirmWithCancelDialog(Activity context, String title, String message, String confirmTip,
											   String cancelTip, FragmentConfirmCallback callback) {
		// Only the first call builds the dialog, using that call's Activity. Later calls keep the
		// dialog and only refresh its texts and listeners.
		if (confirmWithCancelDialog == null) {
			confirmWithCancelDialog = new Dialog(context, R.style.dialog);
			confirmWithCancelDialog.setContentView(R.layout.dialog_update);
			confirmWithCancelDialog.setCanceledOnTouchOutside(false);

			Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams lp = confirmWithCancelDialog
					.getWindow().getAttributes(); // 获取对话框当前的参数值
			// For a display 1080 pixels wide this sets the dialog width to (int)(1080 * 0.8) = 864
			// pixels.
			lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度80%
			confirmWithCancelDialog.getWindow().setAttributes(lp);
		}

		TextView titleText = (TextView) confirmWithCancelDialog
				.findViewById(R.id.hint_title);
		TextView contentText = (TextView) confirmWithCancelDialog
				.findViewById(R.id.content);

		TextView confirmBtn = (TextView) confirmWithCancelDialog
				.findViewById(R.id.btn_confirm);
		TextView cancelBtn = (TextView) confirmWithCancelDialog
				.findViewById(R.id.btn_cancel);

		// An empty or null text falls back: the title and button labels use string resources,
		// while an empty message leaves the content text it already had, which on a reused dialog
		// is the previous message.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		} else {
			titleText.setText(R.string.confirm_dialog_title);
		}
		if (!TextUtils.isEmpty(message)) {
			contentText.setText(message);
		}

		if (!TextUtils.isEmpty(confirmTip)) {
			confirmBtn.setText(confirmTip);
		} else {
			confirmBtn.setText(R.string.cDialog_confirm);
		}
		if (!TextUtils.isEmpty(cancelTip)) {
			cancelBtn.setText(cancelTip);
		} else {
			cancelBtn.setText(R.string.cDialog_cancel);
		}

		// One listener serves both buttons and is replaced on every call, so only the latest
		// callback receives clicks.
		FragmentCDialogClickListener listener = new FragmentCDialogClickListener(
				this, callback);
		cancelBtn.setOnClickListener(listener);
		confirmBtn.setOnClickListener(listener);

		confirmWithCancelDialog.show();
	}

	/**
	 * 显示确定对话框
	 *
	 * @param context 上下文
	 * @param title 标题
	 * @param message 内容
	 * @param confirmTip 确定按钮文案
	 * @param callback 监听
	 *
	 */
	protected void showConfirmDialog(Activity context,String title, String message, String confirmTip,
											   FragmentConfirmCallback callback) {
		// Built once, the same way as the two-button dialog but with a single-button layout, again
		// at 80% of the display width.
		if (confirmDialog == null) {
			confirmDialog = new Dialog(context, R.style.dialog);
			confirmDialog.setContentView(R.layout.dialog_confirm_single_button);
			confirmDialog.setCanceledOnTouchOutside(false);

			Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams lp = confirmDialog
					.getWindow().getAttributes(); // 获取对话框当前的参数值
			lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度80%
			confirmDialog.getWindow().setAttributes(lp);
		}

		TextView titleText = (TextView) confirmDialog
				.findViewById(R.id.title);
		TextView contentText = (TextView) confirmDialog
				.findViewById(R.id.content);
		TextView confirmBtn = (TextView) confirmDialog
				.findViewById(R.id.confirmText);

		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		} else {
			titleText.setText(R.string.confirm_dialog_title);
		}
		if (!TextUtils.isEmpty(message)) {
			contentText.setText(message);
		}

		if (!TextUtils.isEmpty(confirmTip)) {
			confirmBtn.setText(confirmTip);
		} else {
			confirmBtn.setText(R.string.cDialog_confirm);
		}

		// A new listener replaces the previous one, which ties the button to this call's callback.
		confirmBtn.setOnClickListener(new FragmentBDialogClickListener(this,callback));

		confirmDialog.show();
	}

	@Override
	public void onDestroy() {
		// Each null check covers a dialog that was never created. All three are dismissed before
		// super.onDestroy so none stays on screen after the fragment is gone.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		if (confirmWithCancelDialog != null) {
			confirmWithCancelDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 显示loading
	 *
	 * @param msg loading提示文案
	 */
	public void showDialog(String msg) {
		// On a dialog that is already visible this only updates the text; it is never shown twice.
		if (loadingDialog != null) {
			loadingDialog.setMessage(msg);
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	/**
	 * 隐藏loading
	 */
    public void dismissDialog() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

	@Override
	public void onNotLogin(BaseResponse response) {
		redirectToLogin();
	}

	/**
	 * 退出登录并跳转到登录页面
	 */
	private void redirectToLogin() {
		// User info is cleared before the login screen starts, and loginTimeOut is passed as true.
		// CLEAR_TOP closes any activities above an existing login screen in the task, and NEW_TASK
		// is set alongside it.
		MyApplication.getInstance().clearUserInfo();
		Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
		loginIntent.putExtra("loginTimeOut", true);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(loginIntent);
	}
}
