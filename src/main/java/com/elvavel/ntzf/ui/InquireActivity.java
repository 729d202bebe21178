/*
 * Loads one questionnaire from the server, shows its questions as radio, checkbox or text inputs,
 * and gathers the answers as JSON. onCreate reads the "fid" extra and starts the load request.
 * onRequestFinish tags each response with the request code and hands it to InquireHandler. The
 * questionnaire field and the children of problemContainer are shared state: addProblemViews
 * appends one child per question in list order, and collectAnswers reads child i as question i.
 * finish is overridden to ask for confirmation when answers would be lost. finishWithoutWarning
 * and the activity-result codes 105 to 108 drive what happens after leaving, login or sharing.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ProblemBean;
import com.elvavel.ntzf.bean.QuestionnaireBean;
import com.elvavel.ntzf.bean.QuestionnaireResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InquireActivity extends BaseTitleActivity {
	private View formView;
	private View doneView;
	View progressView;
	View resultView;
	JSONArray answers;
	QuestionnaireBean questionnaire;
	/**
	 * Also used as message.what, so the handler can tell a load response (201) from a submit
	 * response (202).
	 */
	private final int loadRequestCode = 201;
	private final int submitRequestCode = 202;
	private String questionnaireId;
	private LinearLayout problemContainer;
	private TextView actionButton;
	/**
	 * Set just before a request and reset to -1 once its response is tagged in onRequestFinish.
	 */
	int requestType;

	/**
	 * Set in onActivityResult just before showShareDialog: 105 gives null and 0, 107 gives the
	 * "code" extra and 1, 108 gives null and 2.
	 */
	String code;
	int resultType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquire);
		questionnaireId = getIntent().getStringExtra("fid");
		// Starts the loading dialog and the load request straight after setContentView; the views
		// below are looked up afterwards in this method.
		requestQuestionnaire();

		View titleButton = getBackView();
		titleButton.setOnClickListener(clickListener);
		titleButton.setVisibility(View.VISIBLE);

		TextView titleBar = getTitleView();
		titleBar.setText(R.string.nav_bar_inquire);
		
		problemContainer = (LinearLayout) findViewById(R.id.inquire_problems);
		progressView = findViewById(R.id.inquire_progress);
		resultView = findViewById(R.id.inquire_result_include);
		formView = findViewById(R.id.inquire_form);
		doneView = findViewById(R.id.inquire_done);
		findViewById(R.id.inquire_done_refresh).setOnClickListener(new InquireRefreshClickListener(this));
	}

	/**
	 * Fills the header and sets the footer from the status codes. wjzt 1 shows status text 1 and,
	 * when cyzt is not 0, is the only state that attaches click handlers to the action area. wjzt
	 * 2 and 3 both show status text 2 and orange styling. In every state, cyzt 0 hides the footer.
	 * The border turns grey in every case except wjzt 1 with a non-zero cyzt. islottery 0 shows
	 * the lottery view, 1 hides it, and any other value leaves the layout default.
	 */
	final void bindQuestionnaire() {
		TextView nameView = (TextView) findViewById(R.id.inquire_name);
		TextView contentView = (TextView) findViewById(R.id.inquire_content);
		TextView createTimeView = (TextView) findViewById(R.id.inquire_create_time);
		TextView statusView = (TextView) findViewById(R.id.inquire_status);
		View examinationLottery = findViewById(R.id.inquire_examination_for_lottery);
		View actionLayout = findViewById(R.id.inquire_action_layout);
		actionButton = (TextView) findViewById(R.id.inquire_action_button);
		View footerView = findViewById(R.id.inquire_footer);
		View border = findViewById(R.id.inquire_footer_border);
		nameView.setText(questionnaire.getName());
		contentView.setText(questionnaire.getContent());
		createTimeView.setText(questionnaire.getFbsjstr());
		footerView.setVisibility(View.VISIBLE);
		
		// Button text follows login state; onActivityResult code 106 updates it again after a
		// login.
		if(MyApplication.getInstance().isLogin()){
			actionButton.setText(R.string.button_logon_inquire);
		}else{
			actionButton.setText(R.string.button_login_inquire);
		}

		if (questionnaire.getWjzt() == 1) {
			statusView.setText(R.string.inquire_status_1);
			if (questionnaire.getCyzt() != 0) {
				actionLayout.setOnClickListener(clickListener);
				actionButton.setOnClickListener(clickListener);
			} else {
				footerView.setVisibility(View.GONE);
				border.setBackgroundColor(0xffe4e5e5);
			}
		} else if (questionnaire.getWjzt() == 2) {
			statusView.setText(R.string.inquire_status_2);
			if (questionnaire.getCyzt() != 0) {
				actionLayout.setBackgroundResource(R.drawable.rect_orange);
				actionButton.setBackgroundResource(R.drawable.rect_solid_orange);
			} else {
				footerView.setVisibility(View.GONE);
			}
			border.setBackgroundColor(0xffe4e5e5);

		} else if (questionnaire.getWjzt() == 3) {
			statusView.setText(R.string.inquire_status_2);
			if (questionnaire.getCyzt() != 0) {
				actionLayout.setBackgroundResource(R.drawable.rect_orange);
				actionButton.setBackgroundResource(R.drawable.rect_solid_orange);
			} else {
				footerView.setVisibility(View.GONE);
			}
			border.setBackgroundColor(0xffe4e5e5);
		}

		if (questionnaire.getIslottery() == 0) {
			examinationLottery.setVisibility(View.VISIBLE);
		} else if (questionnaire.getIslottery() == 1) {
			examinationLottery.setVisibility(View.GONE);
		}

	}

	/**
	 * Sends wjid when an id was passed in, otherwise code=1. requestType is set before request so
	 * that onRequestFinish can tag the reply as a load.
	 */
	final void requestQuestionnaire() {
		Map<String, String> params = new HashMap<String, String>();
		if (TextUtils.isEmpty(questionnaireId)) {
			params.put("code", "1");
		} else {
			params.put("wjid", questionnaireId);
		}
		createLoadingDialog(this);
		showLoading("加载中");
		requestType = loadRequestCode;
		request(ServerConfig.wjdcByWjidUrl, params, QuestionnaireResponse.class);
	}

	/**
	 * Appends one inflated row per question without clearing problemContainer. Calling it twice
	 * would duplicate rows and break the index match that collectAnswers depends on.
	 */
	final void addProblemViews(List<ProblemBean> tmlist) {
		for (int i = 0; i < tmlist.size(); i++) {
			View problemView = LayoutInflater.from(this).inflate(R.layout.item_inquire_problem, null);
			TextView nameView = (TextView) problemView.findViewById(R.id.item_inquire_name);
			RadioGroup selectOneGroup = (RadioGroup) problemView.findViewById(R.id.item_inquire_content);
			LinearLayout selectMultipleGroup = (LinearLayout) problemView.findViewById(R.id.item_inquire_content2);
			EditText fillBlankText = (EditText) problemView.findViewById(R.id.item_inquire_content3);
			// Created once and shared by every fill-in field.
			if(inquireTouchListener==null){
				inquireTouchListener=new InquireTouchListener(this);
			}
			
			fillBlankText.setOnTouchListener(inquireTouchListener);
			
			View divide = problemView.findViewById(R.id.item_inquire_divide);
			// Hides the divider under the last question only.
			if (i + 1 == tmlist.size()) {
				divide.setVisibility(View.GONE);
			}
			// The same condition that greys option rows and disables inputs below.
			if (questionnaire.getWjzt() == 2 || questionnaire.getWjzt() == 3 || questionnaire.getCyzt() == 0) { // 置灰处理
				problemView.setBackgroundColor(0xffe4e5e5);
				divide.setBackgroundColor(0xffdadada);
			}
			String name = "";
			switch (tmlist.get(i).getTmlx()) {
			case 1: { // 单选

				// For the first question this produces "1", then the single-choice label, then the
				// question text.
				name = (i + 1) + getResources().getString(R.string.inquire_select_one) + tmlist.get(i).getTmnr();
				if (tmlist.get(i).getXxlist() != null) { // 本题有选项
					int padding8 = getResources().getDimensionPixelSize(R.dimen.dimen_8);
					int dimen1 = getResources().getDimensionPixelSize(R.dimen.dimen_1);
					RadioGroup.LayoutParams optionParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					RadioGroup.LayoutParams dividerParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen1);
					for (int j = 0; j < tmlist.get(i).getXxlist().size(); j++) {
						RadioButton optionButton = new RadioButton(this);
						optionButton.setLayoutParams(optionParams);
						optionButton.setButtonDrawable(R.drawable.selector_inquire_button);
						optionButton.setTextSize(15);
						optionButton.setTextColor(0xff666666);
						optionButton.setPadding(padding8, padding8, padding8, padding8);

						optionButton.setText(tmlist.get(i).getXxlist().get(j).getXxnr());
						// The option fid is stored as the tag, and getCheckedTags returns it as
						// the answer value.
						optionButton.setTag(tmlist.get(i).getXxlist().get(j).getFid());
						if (tmlist.get(i).getXxlist().get(j).getSfbx() == 0) { // 选项必选
							optionButton.setChecked(true);
						} else {
							optionButton.setChecked(false);
						}
						selectOneGroup.addView(optionButton);
						View divider = null;
						// Dividers go only between options, so n options get n - 1 dividers. They
						// are plain Views, so getCheckedTags skips them.
						if (j + 1 != tmlist.get(i).getXxlist().size()) { // 没有到该题最后一个选项时
							divider = new View(this);
							divider.setLayoutParams(dividerParams);
							divider.setBackgroundColor(0xffeeeeee);
							selectOneGroup.addView(divider);
						}
						if (questionnaire.getWjzt() == 2 || questionnaire.getWjzt() == 3 || questionnaire.getCyzt() == 0) { // 置灰处理
							if (divider != null) {
								divider.setBackgroundColor(0xffdedede);
							}
							optionButton.setEnabled(false);
						}
					}
				}
				selectOneGroup.setVisibility(View.VISIBLE);
				selectMultipleGroup.setVisibility(View.GONE);
				fillBlankText.setVisibility(View.GONE);
				break;
			}
			case 2: { // 多选
				name = (i + 1) + getResources().getString(R.string.inquire_select_multiple) + tmlist.get(i).getTmnr();
				if (tmlist.get(i).getXxlist() != null) { // 此题有选项
					int padding8 = getResources().getDimensionPixelSize(R.dimen.dimen_8);
					int dimen1 = getResources().getDimensionPixelSize(R.dimen.dimen_1);
					// RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so these params
					// also fit the LinearLayout that holds the checkboxes.
					RadioGroup.LayoutParams optionParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					RadioGroup.LayoutParams dividerParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen1);
					for (int j = 0; j < tmlist.get(i).getXxlist().size(); j++) {
						CheckBox optionBox = new CheckBox(this);
						optionBox.setLayoutParams(optionParams);
						optionBox.setButtonDrawable(R.drawable.selector_inquire_button);
						optionBox.setTextSize(15);
						optionBox.setTextColor(0xff666666);
						optionBox.setPadding(padding8, padding8, padding8, padding8);
						optionBox.setText(tmlist.get(i).getXxlist().get(j).getXxnr());
						optionBox.setTag(tmlist.get(i).getXxlist().get(j).getFid());
						if (tmlist.get(i).getXxlist().get(j).getSfbx() == 0) { // 选项必选
							optionBox.setChecked(true);
						} else {
							optionBox.setChecked(false);
						}
						selectMultipleGroup.addView(optionBox);
						View divider = null;
						if (j + 1 != tmlist.get(i).getXxlist().size()) { // 没有到该题最后一个选项时
							divider = new View(this);
							divider.setLayoutParams(dividerParams);
							divider.setBackgroundColor(0xffeeeeee);
							selectMultipleGroup.addView(divider);
						}
						if (questionnaire.getWjzt() == 2 || questionnaire.getWjzt() == 3 || questionnaire.getCyzt() == 0) { // 置灰处理
							if (divider != null) {
								divider.setBackgroundColor(0xffdedede);
							}
							optionBox.setEnabled(false);
						}
					}
				}
				selectMultipleGroup.setVisibility(View.VISIBLE);
				selectOneGroup.setVisibility(View.GONE);
				fillBlankText.setVisibility(View.GONE);
				break;
			}
			case 3: { // 填空
				name = (i + 1) + getResources().getString(R.string.inquire_fill_blank) + tmlist.get(i).getTmnr();
				fillBlankText.setText(tmlist.get(i).getDtnr());
				if (questionnaire.getWjzt() == 2 || questionnaire.getWjzt() == 3 || questionnaire.getCyzt() == 0) { // 置灰处理
					// Removing the key listener stops typing, while the text set above stays
					// visible.
					fillBlankText.setKeyListener(null);
				}
				fillBlankText.setVisibility(View.VISIBLE);
				selectMultipleGroup.setVisibility(View.GONE);
				selectOneGroup.setVisibility(View.GONE);
				break;
			}
			}
			// isbd 0 adds a red span over the final character only. For example, "1.Q*" has length
			// 4, so the span covers [3, 4). Values other than 0 and 1 leave the name view unset.
			if (tmlist.get(i).getIsbd() == 0) { // 必答题时
				String newName = name + "*";
				SpannableStringBuilder style = new SpannableStringBuilder(newName);
				style.setSpan(new ForegroundColorSpan(0xffd7515a), newName.length() - 1, newName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				nameView.setText(style);
			} else if (tmlist.get(i).getIsbd() == 1) { // 非必答题时
				nameView.setText(name);
			}
			problemContainer.addView(problemView);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips every branch, including the 200 pass-through.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == 105) {
				// Code 105 opens the share dialog only when iswh is 1.
				if(MyApplication.getInstance().getIswh()==1){
					code = null;
					resultType = 0;
					showShareDialog();
				}
				
			}else if(requestCode == 106){
				if(MyApplication.getInstance().isLogin()){
					actionButton.setText(R.string.button_logon_inquire);
				}
			} else if (requestCode == 107) {
				// Code 107 reads its extra from data, so this branch needs a non-null intent.
				code = data.getStringExtra("code");
				resultType = 1;
				showShareDialog();
			} else if (requestCode == 108) {
				code = null;
				resultType = 2;
				showShareDialog();
			}
			
			// A result of 200 from a child screen is passed on as this activity's own result.
			if(resultCode == 200){
				setResult(200);
			}
		}
	}

	View.OnClickListener clickListener = new InquireClickListener(this);
	private InquireTouchListener inquireTouchListener;

	@Override
	public void finish() {
		// Runs with checkRequired false, so the result is null only when nothing is loaded. The
		// null test comes first, which keeps getCyzt from being called on a missing questionnaire.
		// The activity leaves at once when it does not take part (cyzt 0), when wjzt is 2, or when
		// nothing is answered; otherwise it asks first.
		JSONArray jsonArray = collectAnswers(false);
		if (jsonArray == null || questionnaire.getCyzt() == 0 || questionnaire.getWjzt() == 2 || jsonArray.length() <= 0) {
			super.finish();
		} else {
			showConfirmDialog(this, null, getResources().getString(R.string.inquire_warning), null,null, new InquireFinishCallback(this));
		}
	}

	/**
	 * 确认离开或提交成功后直接结束，不再经过上面的离开提示
	 */
	void finishWithoutWarning() {
		super.finish();
	}

	/**
	 * Shows the favorited-confirmation dialog, whose callback receives this activity.
	 */
	final void showShareDialog() {
		showConfirmDialog(this, null,getResources().getString(R.string.inquire_favorited), null, null, new InquireSubmitCallback(this));
	}

	/**
	 * Hides the form and progress views and shows the done and result views.
	 */
	final void showResult() {
		formView.setVisibility(View.GONE);
		doneView.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	public void share(Context context, String platform, boolean silent) {
		OnekeyShare onekeyShare = new OnekeyShare();
		// setSilent receives the negation of the silent argument. A null platform leaves the
		// platform unset.
		onekeyShare.setSilent(!silent);
		if (platform != null) {
			onekeyShare.setPlatform(platform);
		}
		onekeyShare.setTheme(OnekeyShareTheme.CLASSIC);
		onekeyShare.setDialogMode();
		// 关闭sso授权
		onekeyShare.disableSSOWhenAuthorize();
		onekeyShare.setTitle(questionnaire.getName());
		// The title link and the share URL are the same page, with the questionnaire fid as a
		// query parameter.
		onekeyShare.setTitleUrl(ServerConfig.apiBaseUrl + "/business/pawstp/wjdcfx/fxBqdc_App.html?wjid=" + questionnaire.getFid());
		onekeyShare.setText(questionnaire.getContent());
		onekeyShare.setImageUrl(ServerConfig.apiBaseUrl + "/images/xxfx/zfptlogo.png");
		onekeyShare.setUrl(ServerConfig.apiBaseUrl + "/business/pawstp/wjdcfx/fxBqdc_App.html?wjid=" + questionnaire.getFid());
		onekeyShare.setFilePath(ServerConfig.apiBaseUrl + "/images/xxfx/zfptlogo.png");
		onekeyShare.show(context);
	}
//	收集各题答案，checkRequired 为 true 时校验必答题
	JSONArray collectAnswers(boolean checkRequired) {
		
		// Returns null when nothing is loaded, or, when checkRequired is set, at the first empty
		// required question after showing a toast. Otherwise it returns one {fid, dtnr} object per
		// answered question, and empty optional ones are left out. A question type outside 1 to 3
		// yields "" and counts as unanswered.
		if (questionnaire == null)
			return null;
		List<ProblemBean> tmlist = questionnaire.getTmlist();
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < tmlist.size(); i++) {
			JSONObject jo = new JSONObject();
			View v = problemContainer.getChildAt(i);
			String str = "";
			switch (tmlist.get(i).getTmlx()) {
			case 1: { // 单选
				RadioGroup selectOneGroup = (RadioGroup) v.findViewById(R.id.item_inquire_content);
				str = getCheckedTags(selectOneGroup);
				break;
			}
			case 2: { // 多选
				LinearLayout selectMultipleGroup = (LinearLayout) v.findViewById(R.id.item_inquire_content2);
				str = getCheckedTags(selectMultipleGroup);
				break;
			}
			case 3: { // 填空
				EditText fillBlankText = (EditText) v.findViewById(R.id.item_inquire_content3);
				str = fillBlankText.getText().toString();
				break;
			}
			}
			if (TextUtils.isEmpty(str)) {
				if (checkRequired && tmlist.get(i).getIsbd() == 0) {
					Toast.makeText(this, R.string.inquire_reply, Toast.LENGTH_SHORT).show();
					return null;
				}
			} else {
				try {
					jo.put("fid", tmlist.get(i).getFid());
					jo.put("dtnr", str);
					jsonArray.put(jo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return jsonArray;
	}

	/**
	 * A RadioButton overwrites the result, so the last checked one wins. CheckBox tags are joined,
	 * each followed by ";": checking tags a and b gives "a;b;". If nothing is checked, the result
	 * is "", which counts as unanswered.
	 */
	private String getCheckedTags(ViewGroup group) {
		String str = "";
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				RadioButton rb = (RadioButton) child;
				if (rb.isChecked()) {
					str = rb.getTag().toString();
				}
			} else if (child instanceof CheckBox) {
				CheckBox cb = (CheckBox) child;
				if (cb.isChecked()) {
					str += cb.getTag().toString() + ";";
				}
			}
		}
		return str;
	}

	/**
	 * Copies requestType into message.what and resets it. Any other value leaves what at 0. The
	 * message goes to InquireHandler through its queue.
	 */
	@Override
	public void onRequestFinish(BaseResponse response) {
		Message message = handler.obtainMessage();
		message.obj = response;
		switch (requestType) {
		case loadRequestCode:
			message.what = loadRequestCode;
			requestType = -1;
			break;
		case submitRequestCode:
			message.what = submitRequestCode;
			requestType = -1;
			break;
		}
		handler.sendMessage(message);
	}

	/**
	 * A field initializer, so it is in place before onCreate can start any request.
	 */
	private Handler handler = new InquireHandler(this);
}
