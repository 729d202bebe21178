/*
 * Builds the mediation entry screen. On creation it sends four dictionary requests, each posting a
 * different fcode to the same dictionary URL with its own callback. It then binds the views,
 * sending almost every click to one shared listener and tab clicks to another. A dropdown list
 * slides out when hidden, followed by a delayed message to panelHandler, and the back key hides
 * that dropdown before it can close the screen. Names picked on the client and organization list
 * screens are read back from static lists in onActivityResult.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.DictionaryBean;
import com.elvavel.ntzf.bean.DictionaryResponse;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调解录入界面
 *
 */
public class AddMediationActivity extends BaseActivity{
	
	private View backButton; // 返回按钮
	
	private View searchButton; // 搜索按钮
	
	private View confirmButton; // 确定按钮
	
	/**
	 * Read from the "isGreat" intent extra in initViews, defaulting to false; in this class it
	 * only decides whether the gjgTab view is shown or gone.
	 */
	private boolean isGreat; // 是否是重大纠纷受理报备
	
	private View clientSelectView; // 调解对象选择图片
	
	private View organizationSelectView; // 调解机构选择图片 
	
	private View addOrganizationView; // 增加调解机构
	
	private View addClientView; // 增加调解对象
	
	TextView clientNamesText; // 已选择的调解对象姓名
	
	TextView organizationNamesText; // 已选择的调解机构名称
	
	/**
	 * Package-visible lists that start empty; each name suffix matches the fcode sent by the
	 * loadDictionary method with the same number.
	 */
	List<DictionaryBean> dictionaryItems1009 = new ArrayList<DictionaryBean>();
	
	List<DictionaryBean> dictionaryItems2025 = new ArrayList<DictionaryBean>();
	
	List<DictionaryBean> dictionaryItems2026 = new ArrayList<DictionaryBean>();
	
	List<DictionaryBean> dictionaryItems2027 = new ArrayList<DictionaryBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_mediation);
		getTitleView().setText(R.string.add_mediation_title);
		getRightView().setVisibility(View.VISIBLE);
		getRightView().setOnClickListener(viewClickListener);
		// All four requests are queued before any view is looked up; each callback is given this
		// activity, not a view.
		loadDictionary1009();
		loadDictionary2025();
		loadDictionary2026();
		loadDictionary2027();
		initViews();
	}
	
	private void loadDictionary1009(){
		// Sends fcode 1009 to the shared dictionary URL, with the reply parsed as
		// DictionaryResponse and passed to DictionaryCallback1009; the other three loaders differ
		// only in code and callback.
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", "1009");
		ApiRequest request = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, 
				new DictionaryCallback1009(this), params, DictionaryResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	
	private void loadDictionary2025(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", "2025");
		ApiRequest request = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, 
				new DictionaryCallback2025(this), params, DictionaryResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	
	private void loadDictionary2026(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", "2026");
		ApiRequest request = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, 
				new DictionaryCallback2026(this), params, DictionaryResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	
	private void loadDictionary2027(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", "2027");
		ApiRequest request = new ApiRequest(ServerConfig.xmDictionaryByFcodeUrl, 
				new DictionaryCallback2027(this), params, DictionaryResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(request);
	}
	
	private void initViews() {
		isGreat = getIntent().getBooleanExtra("isGreat", false);
		View gjg = findViewById(R.id.gjgTab);
		if(isGreat) {
			gjg.setVisibility(View.VISIBLE);
		} else {
			gjg.setVisibility(View.GONE);
		}
		// tabContainer must be set before selectFirstTab runs at the end of this method, because
		// that method walks its children.
		tabContainer = (ViewGroup) findViewById(R.id.tabContainer);
		tabBarContainer = (ViewGroup) findViewById(R.id.tabBarContainer);
		backButton = findViewById(R.id.back);
		searchButton = findViewById(R.id.iv_search);
		confirmButton = findViewById(R.id.iv_confirm);
		clientSelectView = findViewById(R.id.clientSelect);
		organizationSelectView = findViewById(R.id.organizationSelect);
		addClientView = findViewById(R.id.addNew);
		addOrganizationView = findViewById(R.id.addNewOrganization);
		View clientSelectLayout = findViewById(R.id.selectClient);
		View organizationSelectLayout = findViewById(R.id.selectOrganization);
		clientNamesText = (TextView) findViewById(R.id.tv_clients);
		organizationNamesText = (TextView) findViewById(R.id.tv_organizations);
		backButton.setOnClickListener(viewClickListener);
		searchButton.setOnClickListener(viewClickListener);
		confirmButton.setOnClickListener(viewClickListener);
		clientSelectView.setOnClickListener(viewClickListener);
		organizationSelectView.setOnClickListener(viewClickListener);
		clientSelectLayout.setOnClickListener(viewClickListener);
		organizationSelectLayout.setOnClickListener(viewClickListener);
		addClientView.setOnClickListener(viewClickListener);
		addOrganizationView.setOnClickListener(viewClickListener);
		// The panel itself also takes the shared listener, so a tap on the panel area goes to the
		// same handler as the buttons.
		dropdownPanel = findViewById(R.id.dropdownPanel);
		dropdownList = (ListView) findViewById(R.id.dropdownList);
		dropdownPanel.setOnClickListener(viewClickListener);
		// 各步骤栏的按钮
		int[] stepButtons = {R.id.cancel_button, R.id.declare_button, R.id.save_button,
				R.id.next_button, R.id.last_button, R.id.agent_button};
		// All six step-bar buttons share viewClickListener; an id missing from the layout would
		// make findViewById return null here.
		for (int stepButton : stepButtons) {
			findViewById(stepButton).setOnClickListener(viewClickListener);
		}
		selectFirstTab();
	}

	/**
	 * Created as a field initializer with this activity, so it exists before onCreate binds any
	 * view to it.
	 */
	private View.OnClickListener viewClickListener = new AddMediationClickListener2(this);

	private void selectFirstTab() {
		// Every child of tabContainer gets tabClickListener, and the first one is then clicked in
		// code, so the first selection runs through the same listener as a user tap; with no
		// children, nothing is selected.
		for(int i = 0; i < tabContainer.getChildCount(); i++) {
			tabContainer.getChildAt(i).setOnClickListener(tabClickListener);
			if(i == 0) {
				tabContainer.getChildAt(i).performClick();
			}
		}
	}

	private View.OnClickListener tabClickListener = new MediationTabClickListener(this);
	
	ViewGroup tabContainer;
	
	ViewGroup tabBarContainer;

	View dropdownPanel;

	private ListView dropdownList;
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
	 * 隐藏下拉列表
	 */
	final void hideDropdownPanel() {
		// The list runs a 200 ms slide-out while message 0 is posted to panelHandler at 180 ms, so
		// it arrives just before the animation ends; the panel's visibility is not changed here.
		slideOutAnimation.setDuration(200);
		dropdownList.startAnimation(slideOutAnimation);
		panelHandler.sendEmptyMessageDelayed(0, 180);
	}

	Handler panelHandler = new DictionaryHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 202 and 203 are checked as result codes, not request codes, and each rebuilds the text
		// from the static list of the screen that was opened. For clients A, B and C the text is
		// "A，B，C", because the full-width comma is added only while i + 1 is not the size; an
		// empty list gives an empty string.
		if(resultCode == 202) {
			String clientNames = "";
			for(int i = 0; i < ClientListActivity.clients.size(); i++) {
				clientNames += ClientListActivity.clients.get(i).getXm();
				if(i + 1 != ClientListActivity.clients.size()) {
					clientNames += "，";
				}
			}
			clientNamesText.setText(clientNames);
		} else if(resultCode == 203) {
			String organizationNames = "";
			for(int i = 0; i < OrganizationListActivity.clients.size(); i++) {
				organizationNames += OrganizationListActivity.clients.get(i).getXm();
				if(i + 1 != OrganizationListActivity.clients.size()) {
					organizationNames += "，";
				}
			}
			organizationNamesText.setText(organizationNames);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the dropdown panel is visible, back only hides it and returns false without
		// calling super, so the activity stays open; otherwise normal back handling applies.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(dropdownPanel.getVisibility() == View.VISIBLE) {
				hideDropdownPanel();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
