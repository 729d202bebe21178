/*
 * Builds the form for adding a mediation organization. initViews binds the text fields, the date
 * views and a type radio group, and sends title-bar, date, submit and option clicks to one
 * OrganizationClickListener2. A single option panel serves two pickers and is slid in by
 * showOptionPanel. Hiding sets the slide-out duration and schedules message 0 on responseHandler,
 * which also receives request results from onRequestFinish.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;

/**
 * 新增调解机构
 * 
 *
 */
public class AddOrganizationActivity extends BaseRequestActivity{

	EditText nameEdit;
	
	RadioGroup typeGroup;
	
	int pickingFieldId;
	
	EditText codeEdit;
	
	EditText phoneEdit;
	
	EditText addressEdit;
	
	EditText contactEdit;
	
	EditText remarkEdit;
	
	EditText emailEdit;
	
	TextView startDateText;
	
	TextView endDateText;
	
	/**
	 * 两个选择项共用的选项面板
	 */
	View optionPanel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_organization);
		initViews();
	}
	
	private void initViews(){
		View rightView = getRightView();
		rightView.setOnClickListener(clickListener);
		rightView.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.add_m_organization_title);
		nameEdit = (EditText) findViewById(R.id.et_name);
		typeGroup = (RadioGroup) findViewById(R.id.typeGroup);
		codeEdit = (EditText) findViewById(R.id.et_code);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		addressEdit = (EditText) findViewById(R.id.et_address);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		remarkEdit = (EditText) findViewById(R.id.et_remark);
		emailEdit = (EditText) findViewById(R.id.et_email);
		startDateText = (TextView) findViewById(R.id.tv_start_date);
		endDateText = (TextView) findViewById(R.id.tv_end_date);
		View startDateView = findViewById(R.id.dateStart);
		View endDateView = findViewById(R.id.dateEnd);
		View submitButton = findViewById(R.id.selectPanel);
		startDateView.setOnClickListener(clickListener);
		endDateView.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		// Both option views inside the panel report to the same listener as the date and submit
		// views.
		optionPanel = findViewById(R.id.option_panel);
		findViewById(R.id.start_date_male).setOnClickListener(clickListener);
		findViewById(R.id.start_date_female).setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new OrganizationClickListener2(this);

	/**
	 * Slide-in moves from one own height below back into place (y from 1 to 0); slide-out moves
	 * from 0 down to one own height.
	 */
	private TranslateAnimation slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
            TranslateAnimation.RELATIVE_TO_SELF, 0);
    private TranslateAnimation slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 1);
    
    /**
     * 显示动画开始
     */
    final void showAnimationStart() {
        slideInAnimation.setDuration(200);
    }

    /**
     * 显示选项面板
     */
    final void showOptionPanel() {
        // The duration is set before the panel is made visible and animated, so even the first
        // show runs for 200 ms.
        showAnimationStart();
        optionPanel.setVisibility(View.VISIBLE);
        optionPanel.startAnimation(slideInAnimation);
    }

    /**
     * 隐藏动画开始
     */
    final void hideAnimationStart() {
        slideOutAnimation.setDuration(200);
        // Message 0 is posted 180 ms later, inside the 200 ms slide-out. obtainMessage in
        // onRequestFinish also leaves what at 0, so the two messages differ by obj, which is null
        // here.
        responseHandler.sendEmptyMessageDelayed(0, 180);
    }
    
    private Handler responseHandler = new OrganizationHandler(this);
    
    @Override
	public void onRequestFinish(BaseResponse response) {
		// The response travels in message.obj and is handled from the handler's queue rather than
		// inside this callback.
		Message message = responseHandler.obtainMessage();
		message.obj = response;
		responseHandler.sendMessage(message);
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
