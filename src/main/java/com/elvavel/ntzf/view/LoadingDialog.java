/*
 * A styled dialog with a spinner and one line of text; tapping outside it does not close it.
 */
package com.elvavel.ntzf.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * 加载中对话框：一个转圈的进度条和一行提示文字
 */
public class LoadingDialog extends Dialog {

	private final TextView messageView;

	public LoadingDialog(Context context, String message) {
		super(context, R.style.LoadingDialogStyle);
		setContentView(R.layout.dialog_loading);
		setCanceledOnTouchOutside(false);
		// Looked up only after setContentView, because the view exists only once the layout is
		// set. setMessage relies on it being non-null.
		messageView = (TextView) findViewById(R.id.loading_dialog_message);
		setMessage(message);
	}

	/**
	 * 设置提示文字
	 */
	public void setMessage(String message) {
		messageView.setText(message);
	}
}
