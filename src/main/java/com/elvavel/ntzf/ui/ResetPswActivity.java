/*
 * Lets the signed-in user change the password. resetPassword checks the three entries, shows a
 * loading dialog and posts the stored user name with the old and new passwords to updatePwdUrl.
 * The reply arrives in onRequestFinish, which passes it as a message to ResetPswHandler, so it is
 * handled on that handler's thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码：上次登录的用户名、当前密码、新密码提交到 updatePwdUrl，回复由 ResetPswHandler 处理。
 */
public class ResetPswActivity extends BaseRequestActivity {

	String oldPsw, newPsw, confirmPsw;
	EditText oldPswEdit, newPswEdit, confirmPswEdit;

	private View.OnClickListener clickListener = new ResetPswClickListener(this);

	Handler handler = new ResetPswHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpsw);
		getBackView().setOnClickListener(clickListener);
		getTitleView().setText(R.string.password_reset_title);
		oldPswEdit = (EditText) findViewById(R.id.et_old_psw);
		newPswEdit = (EditText) findViewById(R.id.et_new_psw);
		confirmPswEdit = (EditText) findViewById(R.id.et_confirm_psw);
		findViewById(R.id.btn_commit).setOnClickListener(clickListener);
	}

	/**
	 * 检查输入后提交
	 */
	void resetPassword(String oldPsw, String newPsw, String confirmPsw) {
		// Checks run in order and stop at the first failure, so only one toast appears. A blank
		// confirmation with a filled new password fails as a mismatch.
		if (TextUtils.isEmpty(oldPsw)) {
			Toast.makeText(this, R.string.password_now_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(newPsw)) {
			Toast.makeText(this, R.string.password_new_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!newPsw.equals(confirmPsw)) {
			Toast.makeText(this, R.string.password_input_mismatch, Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// The name sent is the one saved under "username" in preferences; if none is saved, an
		// empty string is sent.
		params.put("loginName", PrefsUtil.getPreferences(null).getString("username", ""));
		params.put("oldPwd", oldPsw);
		params.put("newPwd", newPsw);
		// The dialog has to exist before showLoading can show it.
		createLoadingDialog(this);
		showLoading("提交中");
		request(ServerConfig.updatePwdUrl, params, BaseResponse.class);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// obtainMessage binds the message to this handler; the whole response travels in obj.
		Message message = handler.obtainMessage();
		message.obj = response;
		handler.sendMessage(message);
	}
}
