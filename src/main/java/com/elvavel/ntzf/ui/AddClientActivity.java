/*
 * Form for entering a client: name, gender, ID card, phone, address, zip, email and remarks, plus
 * relation and birthday chosen through a bottom panel. Every click, including the title bar's
 * complete button, the panel's OK and cancel buttons and the gender buttons, goes to one
 * AddClientClickListener, which can reach the inputs through the package-private fields. showPanel
 * slides the panel in and hidePanel slides it out. Server responses and the hide timer both arrive
 * at the same AddClientHandler.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;

public class AddClientActivity extends BaseTitleActivity {
    
    RadioGroup genderGroup;
    
    EditText nameInput;
    EditText idCardInput;
    EditText phoneInput;
    EditText addressInput;
    EditText zipInput;
    EditText emailInput;
    EditText remarkInput;
    TextView relationView;
    TextView birthdayView;
    
    int pickingFieldId;
    
    View panelView;
    
    private View panelContent;
    
    private View.OnClickListener clickListener = new AddClientClickListener(this);
    
    /**
     * Starts one full height of the panel content below its place (Y delta 1.0 relative to itself)
     * and ends at 0, so the content slides up.
     */
    private TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, 
                Animation.RELATIVE_TO_SELF, 0, 
                Animation.RELATIVE_TO_SELF, 1, 
                Animation.RELATIVE_TO_SELF, 0);
    
    /**
     * The reverse: moves from its place down by its own height.
     */
    private TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, 
                Animation.RELATIVE_TO_SELF, 0,  
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
    
    private Handler resultHandler = new AddClientHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nng_fj_activity_add_client);
        initViews();
    }
    
    private void initViews()
    {
        View backButton = getBackView();
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        
        TextView textTitle = getTitleView();
        textTitle.setText(R.string.add_client);
        
        setRightImage(R.drawable.nng_fj_btn_complete);
        getRightView().setOnClickListener(clickListener);
        
        nameInput = (EditText) findViewById(R.id.input_name);
        genderGroup = (RadioGroup) findViewById(R.id.gender_group);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        idCardInput = (EditText) findViewById(R.id.input_id_card);
        addressInput = (EditText) findViewById(R.id.input_address);
        zipInput = (EditText) findViewById(R.id.input_zip);
        emailInput = (EditText) findViewById(R.id.input_email);
        remarkInput = (EditText) findViewById(R.id.input_client_remark);
        relationView = (TextView) findViewById(R.id.label_relation);
        birthdayView = (TextView) findViewById(R.id.label_birth);
        
        View birthLayout = findViewById(R.id.layout_select_birth);
        View relationLayout = findViewById(R.id.layout_select_relation);
        
        panelView = findViewById(R.id.panel);
        panelContent = findViewById(R.id.panel_content);
        View panelOK = findViewById(R.id.panel_ok);
        View panelCancel = findViewById(R.id.panel_cancel);
        
        panelOK.setOnClickListener(clickListener);
        findViewById(R.id.maleButton).setOnClickListener(clickListener);
        findViewById(R.id.femaleButton).setOnClickListener(clickListener);
        panelCancel.setOnClickListener(clickListener);
        
        // Clicks on the panel backdrop also go to the listener, so a tap outside the content can
        // be handled.
        panelView.setOnClickListener(clickListener);
        
        birthLayout.setOnClickListener(clickListener);
        relationLayout.setOnClickListener(clickListener);
    }
    
    @Override
    public void onRequestFinish(BaseResponse resp)
    {
        Message msg = resultHandler.obtainMessage();
        msg.obj = resp;
        // obtainMessage leaves what at 0, the same code hidePanel sends; this message carries the
        // response in obj, while hidePanel's has obj null.
        resultHandler.sendMessage(msg);
    }
    
    
    final void showPanel() {
        showAnimation.setDuration(200);
        // The panel becomes visible before the animation starts, so the slide is seen from its
        // first frame.
        panelView.setVisibility(View.VISIBLE);
        panelContent.startAnimation(showAnimation);
    }
    
    final void hidePanel(){
        hideAnimation.setDuration(200);
        panelContent.startAnimation(hideAnimation);
        // panelView is not set invisible here; only message 0 is posted, arriving after 180 ms,
        // just before the 200 ms slide ends.
        resultHandler.sendEmptyMessageDelayed(0, 180);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            
            // While the panel shows, back only slides it away: super.onKeyDown is skipped and
            // false is returned.
            if (panelView.getVisibility() == View.VISIBLE) {
                hidePanel();
                return false;
            }
        } 
        return super.onKeyDown(keyCode, event);
    }

}
