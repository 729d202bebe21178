/*
 * Lets the user edit the server host, port and path. It pre-fills each field from saved
 * preferences, or from the current ServerConfig values when nothing is saved. On save, all three
 * values go to preferences. Only the non-empty ones are copied into ServerConfig, after which
 * ServerConfig.loadServerConfig() is called and the screen closes.
 */
package com.elvavel.ntzf.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.ServerConfig;

public class SetServerActivity extends BaseActivity {

	private TextView saveButton;
	EditText ipInput, portInput, serverInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setserver);
		initViews();
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		View back = getBackView();
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clickListener);
		getTitleView().setText("配置服务");
		ipInput = (EditText) findViewById(R.id.host);
		portInput = (EditText) findViewById(R.id.port);
		serverInput = (EditText) findViewById(R.id.server);
		SharedPreferences pre = PrefsUtil.getPreferences(null);
		String ip = pre.getString("ip", "");
		String port = pre.getString("port", "");
		String serverPath = pre.getString("server", "");

		// An empty saved value, including a key that was never written, falls back to the value
		// already held in ServerConfig.
		if (TextUtils.isEmpty(ip)) {
			ipInput.setText(ServerConfig.host);
		} else {
			ipInput.setText(ip);
		}
		if (TextUtils.isEmpty(port)) {
			portInput.setText(ServerConfig.port);
		} else {
			portInput.setText(port);
		}
		if (TextUtils.isEmpty(serverPath)) {
			serverInput.setText(ServerConfig.serverPath);
		} else {
			serverInput.setText(serverPath);
		}
		saveButton = (TextView) findViewById(R.id.save);
		saveButton.setOnClickListener(clickListener);
	}

	/**
	 * click listener
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.leftButtonFrame:
				finish();
				break;
			case R.id.save:
				SharedPreferences pre = PrefsUtil.getPreferences(null);
				// Each key is written and committed on its own, and empty text is stored too, so
				// the next visit falls back to the ServerConfig default for that field.
				pre.edit().putString("ip", ipInput.getText().toString())
						.commit();
				pre.edit().putString("port", portInput.getText().toString())
						.commit();
				pre.edit()
						.putString("server", serverInput.getText().toString())
						.commit();
				// Blank fields leave the matching ServerConfig value unchanged. loadServerConfig
				// is called only after these assignments.
				if (!TextUtils.isEmpty(ipInput.getText().toString())) {
					ServerConfig.host=ipInput.getText().toString();
				} 
				if (!TextUtils.isEmpty(portInput.getText().toString())) {
					ServerConfig.port=portInput.getText().toString();
				} 
				if (!TextUtils.isEmpty(serverInput.getText().toString())) {
					ServerConfig.serverPath=serverInput.getText().toString();
				} 
				ServerConfig.loadServerConfig();
				finish();
				break;
			default:
				break;
			}
		}
	};
}
