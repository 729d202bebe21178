/*
 * Shows the forgotten-password layout and sends clicks on its next-step text view to a
 * ForgetPswClickListener built with this activity; there is no title or back-button setup.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavel.ntzf.R;

public class ForgetPswActivity extends BaseTitleActivity {

	private View.OnClickListener clickListener = new ForgetPswClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpsw);
		initViews();
	}
	//绑定控件
	private void initViews(){
		TextView resetButton=(TextView)findViewById(R.id.tv_next);
		resetButton.setOnClickListener(clickListener);
	}

}
