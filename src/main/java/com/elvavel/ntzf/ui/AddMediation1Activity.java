/*
 * Form for recording a mediation case: event fields, option fields chosen from a bottom dropdown
 * list, free-text opinion fields and the names of selected clients. onCreate sends four dictionary
 * requests by fcode through the application's request queue, each with its own callback, before
 * building the views. showDropdown fills the shared list from one of five lazily created
 * MediationOptionAdapter instances and points a shared item listener at the field to fill, and
 * hideDropdown slides the list away. Server responses and the hide timer both go to
 * AddMediationHandler, with codes 101 and 0.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DictionaryBean;
import com.elvavel.ntzf.bean.DictionaryResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMediation1Activity extends BaseTitleActivity {
    
    TextView clientNamesView;
    TextView urgentView;
    TextView majorView;
    TextView organizationInvolvedView;
    TextView disputeTypeView, disputeLevelView, mediationStatusView, areaView;
    TextView factsView, communityOpinionView,streetOpinionView,centreOpinionView,leaderInstructionView,departmentOpinionView;
    TextView dateView;
    EditText eventNameInput, eventPlaceInput,peopleCountInput, amountInput;
    private ListView dropdownList;
    View dropdownPanel;
    
    /**
     * Option lists for dropdown types 1 to 4; they start empty and showDropdown treats an empty
     * list as still loading. Package-private so other classes in this package can reach them.
     */
    List<DictionaryBean> typeList1 = new ArrayList<DictionaryBean>();
    List<DictionaryBean> typeList2 = new ArrayList<DictionaryBean>();
    List<DictionaryBean> typeList3 = new ArrayList<DictionaryBean>();
    List<DictionaryBean> typeList4 = new ArrayList<DictionaryBean>();
    
    /**
     * One listener for the back, complete, row and backdrop clicks.
     */
    private View.OnClickListener clickListener = new AddMediationClickListener(this);
    
    /**
     * Created on the first dropdown and then reused; only its target TextView changes per call.
     */
    private MediationItemClickListener dropdownItemListener;
    
    /**
     * Slides the list up from one own height below its place.
     */
    private TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, 
                Animation.RELATIVE_TO_SELF, 0, 
                Animation.RELATIVE_TO_SELF, 1, 
                Animation.RELATIVE_TO_SELF, 0);
    
    /**
     * Slides the list back down by its own height.
     */
    private TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, 
                Animation.RELATIVE_TO_SELF, 0,  
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
    
    /**
     * Receives code 101 with a response from onRequestFinish and code 0 from hideDropdown.
     */
    Handler resultHandler = new AddMediationHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nng_fj_activity_add_mediation1);
        // Until the matching list is non-empty, showDropdown answers that type with a loading
        // toast.
        loadDictionary1009();
        loadDictionary2025();
        loadDictionary2026();
        loadDictionary2027();
        initViews();
    }
    
    /**
     * 加载编码为1009的字典项
     */
    private void loadDictionary1009()
    {
        Map<String, String> map = new HashMap<String, String>();
        // Only fcode differs between the four loaders; each passes a different callback class to
        // the same dictionary URL and response type.
        map.put("fcode", "1009");
        ApiRequest req = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, new AddMediationCallback(
                this), map, DictionaryResponse.class);
        MyApplication.getInstance().getRequestQueue().execute(req);
    }
    
    /**
     * 加载编码为2025的字典项
     */
    private void loadDictionary2025()
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("fcode", "2025");
        ApiRequest req = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, new DictionaryCallback2(
        		this), map, DictionaryResponse.class);
        MyApplication.getInstance().getRequestQueue().execute(req);
    }
    
    /**
     * 加载编码为2026的字典项
     */
    private void loadDictionary2026()
    {
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("fcode", "2026");
    	ApiRequest req = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, new AddMediationCallback2(
    			this), map, DictionaryResponse.class);
    	MyApplication.getInstance().getRequestQueue().execute(req);
    }
    
    /**
     * 加载编码为2027的字典项
     */
    private void loadDictionary2027()
    {
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("fcode", "2027");
    	ApiRequest req = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, new MediationRequestCallback(
				this), map, DictionaryResponse.class);
    	MyApplication.getInstance().getRequestQueue().execute(req);
    }
    
    private void initViews()
    {
        View backButton = getBackView();
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        
        setRightImage(R.drawable.nng_fj_btn_complete);
        getRightView().setOnClickListener(clickListener);
        
        TextView textTitle = getTitleView();
        textTitle.setText(R.string.add_mediation);
        
        // The numbered ids do not follow the field names: for example layout_one is areaLayout,
        // content_twelve is areaView and content_three is majorView, so check the layout before
        // renaming.
        eventNameInput = (EditText) findViewById(R.id.content_one);
        dateView = (TextView) findViewById(R.id.content_date);
        View areaLayout = findViewById(R.id.layout_one);
        eventPlaceInput = (EditText) findViewById(R.id.content_two);
        View disputeTypeLayout = findViewById(R.id.layout_two);
        disputeTypeView = (TextView) findViewById(R.id.content_nine);
        View disputeLevelLayout = findViewById(R.id.layout_three);
        disputeLevelView = (TextView) findViewById(R.id.content_ten);
        View majorLayout = findViewById(R.id.layout_four);
        mediationStatusView = (TextView) findViewById(R.id.content_eleven);
        View urgentLayout = findViewById(R.id.layout_five);
        areaView = (TextView) findViewById(R.id.content_twelve);
        View dateLayout = findViewById(R.id.layout_date);
        majorView = (TextView) findViewById(R.id.content_three);
        View organizationInvolvedLayout = findViewById(R.id.layout_six);
        urgentView = (TextView) findViewById(R.id.content_four);
        View mediationStatusLayout = findViewById(R.id.layout_seven);
        organizationInvolvedView = (TextView) findViewById(R.id.content_five);
        View clientsLayout = findViewById(R.id.layout_eight);
        clientNamesView = (TextView) findViewById(R.id.client_names);
        peopleCountInput = (EditText) findViewById(R.id.content_three_one);
        amountInput = (EditText) findViewById(R.id.content_four_one);
        factsView = (TextView) findViewById(R.id.content_fifteen);
        communityOpinionView = (TextView) findViewById(R.id.content_sixteen);
        streetOpinionView = (TextView) findViewById(R.id.content_seventeen);
        centreOpinionView = (TextView) findViewById(R.id.content_eighteen);
        leaderInstructionView = (TextView) findViewById(R.id.content_nineteen);
        departmentOpinionView = (TextView) findViewById(R.id.content_twenty);
        // Every selectable row shares clickListener, which can tell them apart only by the View it
        // receives.
        dateLayout.setOnClickListener(clickListener);
        organizationInvolvedLayout.setOnClickListener(clickListener);
        mediationStatusLayout.setOnClickListener(clickListener);
        areaLayout.setOnClickListener(clickListener);
        disputeTypeLayout.setOnClickListener(clickListener);
        disputeLevelLayout.setOnClickListener(clickListener);
        majorLayout.setOnClickListener(clickListener);
        urgentLayout.setOnClickListener(clickListener);
        clientsLayout.setOnClickListener(clickListener);
        
        dropdownPanel = findViewById(R.id.dropdown_panel);
        dropdownList = (ListView) findViewById(R.id.option_list);
        
        // The backdrop behind the dropdown list is clickable too.
        dropdownPanel.setOnClickListener(clickListener);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any request code with result 202 rebuilds the names from each entry's getXm(); for
        // clients A and B the text becomes A，B, joined by a full-width comma with none after the
        // last.
        if (resultCode == 202) {
            // Starts empty, so an empty selection clears the field.
            String names = "";
            for (int i = 0; i < ClientListActivity.clients.size(); i++) {
                names += ClientListActivity.clients.get(i).getXm();
                if (i + 1 != ClientListActivity.clients.size()) {
                    names += "，";
                }
            }
            clientNamesView.setText(names);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // clients is a static list on ClientListActivity and outlives this screen; clearing it
        // keeps one form's selections out of the next.
        ClientListActivity.clients.clear();
        super.onDestroy();
    }
    
    @Override
    public void onRequestFinish(BaseResponse resp)
    {
        Message msg = resultHandler.obtainMessage();
        // Code 101 keeps a response apart from hideDropdown's message, which has code 0.
        msg.what = 101;
        msg.obj = resp;
        resultHandler.sendMessage(msg);
    }
    
    /**
     * Adapters are created on first use for each dropdown type and then kept.
     */
    private MediationOptionAdapter adapterType1;
    
    private MediationOptionAdapter adapterType2;
    
    private MediationOptionAdapter adapterType3;
    
    private MediationOptionAdapter adapterType4;
    
    private MediationOptionAdapter adapterType5;
    
    final void showDropdown(int type, TextView view)
    {
        // For types 1 to 4 an empty list shows the loading toast and returns without opening the
        // panel; type 5 has no list check. For example, type 2 with typeList2 still empty stops
        // here with the toast.
        switch (type) {
            case 1:
                if (typeList1.size() == 0) {
                    Toast.makeText(this, R.string.prompt_loading_options,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapterType1 == null) {
                    adapterType1 = new MediationOptionAdapter(this, type);
                }
                dropdownList.setAdapter(adapterType1);
                break;
            case 2:
                if (typeList2.size() == 0) {
                    Toast.makeText(this, R.string.prompt_loading_options,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapterType2 == null) {
                    adapterType2 = new MediationOptionAdapter(this, type);
                }
                dropdownList.setAdapter(adapterType2);
                break;
            case 3:
                if (typeList3.size() == 0) {
                    Toast.makeText(this, R.string.prompt_loading_options,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapterType3 == null) {
                    adapterType3 = new MediationOptionAdapter(this, type);
                }
                dropdownList.setAdapter(adapterType3);
                break;
            case 4:
                if (typeList4.size() == 0) {
                    Toast.makeText(this, R.string.prompt_loading_options,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapterType4 == null) {
                    adapterType4 = new MediationOptionAdapter(this, type);
                }
                dropdownList.setAdapter(adapterType4);
                break;
            case 5:
                if (adapterType5 == null) {
                    adapterType5 = new MediationOptionAdapter(this, 5);
                }
                dropdownList.setAdapter(adapterType5);
                break;
            // Any other type sets no adapter, so the list keeps whatever adapter it last had and
            // the panel still opens.
            default:
                break;
        }
        if (dropdownItemListener == null) {
            dropdownItemListener = new MediationItemClickListener(this);
        }
        // The shared item listener is retargeted on each call, so a choice lands in the view
        // passed here.
        dropdownItemListener.setTextView(view);
        dropdownList.setOnItemClickListener(dropdownItemListener);
        // Duration is set on each show; the same animation objects are reused for every dropdown.
        showAnimation.setDuration(200);
        // Visible before the animation starts, so the slide shows from its first frame.
        dropdownPanel.setVisibility(View.VISIBLE);
        dropdownList.startAnimation(showAnimation);
    }
    
    final void hideDropdown(){
        hideAnimation.setDuration(200);
        dropdownList.startAnimation(hideAnimation);
        // dropdownPanel is not set invisible here; only message 0 is posted, arriving after 180
        // ms, just before the 200 ms slide ends.
        resultHandler.sendEmptyMessageDelayed(0, 180);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            
            // While the dropdown shows, back only slides it away: super.onKeyDown is skipped and
            // false is returned.
            if (dropdownPanel.getVisibility() == View.VISIBLE) {
                hideDropdown();
                return false;
            }
        } 
        return super.onKeyDown(keyCode, event);
    }

}
