/*
 * Shows a questionnaire's prize notice and its winners, and lets the user share it. onCreate takes
 * the questionnaire id from the launching intent and sends one request, and the response comes
 * back through onRequestFinish to a PrizeResponseHandler. showQuestionnaireInfo, showPrizeUsers
 * and share all read the questionnaire field, so it must hold the loaded questionnaire before any
 * of them runs.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.PrizeUserBean;
import com.elvavel.ntzf.bean.QuestionnaireBean;
import com.elvavel.ntzf.bean.QuestionnaireResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrizeActivity extends BaseRequestActivity {
	private String questionnaireId;
	QuestionnaireBean questionnaire;

	View.OnClickListener clickListener = new PrizeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prize);
		Intent intent = getIntent();
		// The id arrives under the extra key fid and is later sent to the server as wjid; if the
		// extra is missing, it stays null.
		questionnaireId = intent.getStringExtra("fid");
		// The back view is made visible and used as the share control, with the shared click
		// listener attached.
		View share = getBackView();
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(clickListener);
		getTitleView().setText(R.string.jpgg);
		loadQuestionnaire();
	}

	final void showQuestionnaireInfo() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		TextView tvContent = (TextView) findViewById(R.id.tv_content);
		TextView tvTime = (TextView) findViewById(R.id.tv_zjsj);
		TextView tvPrize = (TextView) findViewById(R.id.tv_prize);
		TextView tvWay = (TextView) findViewById(R.id.tv_way);
		tvTitle.setText(questionnaire.getName());
		tvContent.setText(questionnaire.getContent());
		tvTime.setText(questionnaire.getKjsjstr());
		tvPrize.setText(questionnaire.getJpnr());
		tvWay.setText(questionnaire.getLjfs());
	}

	/**
	 * Adds one inflated row per winner to the recipients layout without clearing it first, so a
	 * second call adds the rows again; an empty list adds nothing.
	 */
	void showPrizeUsers(List<PrizeUserBean> prizeUsers) {
		LinearLayout layoutPrizes = (LinearLayout) findViewById(R.id.layout_recipients);
		LayoutInflater mInflater = getLayoutInflater();
		for (int i = 0; i < prizeUsers.size(); i++) {
			View item = mInflater.inflate(R.layout.list_item_prize, null);
			TextView tvName = (TextView) item.findViewById(R.id.tv_name);
			TextView tvPhone = (TextView) item.findViewById(R.id.tv_phone);
			tvName.setText(prizeUsers.get(i).getXm());
			tvPhone.setText(prizeUsers.get(i).getSjhm());
			layoutPrizes.addView(item);
		}
	}

	private void loadQuestionnaire() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("wjid", questionnaireId);
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.kjxxByWjidUrl, params, QuestionnaireResponse.class);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// The response is not handled here. It is put into a Message as obj and queued on handler,
		// which a field initializer creates at construction, so handler exists before any request
		// can finish.
		Message message = handler.obtainMessage();
		message.obj = response;
		handler.sendMessage(message);
	}

	Handler handler = new PrizeResponseHandler(this);

	public void share(Context context, String platform, boolean silent) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();

		String shareTitle = questionnaire.getName();
		// The share link and the logo URL both start from ServerConfig.apiBaseUrl. The link
		// carries the questionnaire's fid as wjid, and the logo URL is passed both as the image
		// URL and as the file path.
		String shareUrl = ServerConfig.apiBaseUrl + "/business/pawstp/wjdcfx/fxZjmd_App.html?wjid=" + questionnaire.getFid();
		String shareContent = questionnaire.getContent();
		String shareImageUrl = ServerConfig.apiBaseUrl
				+ "/images/xxfx/zfptlogo.png";
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareUrl);
		oks.setText(shareContent);
		oks.setImageUrl(shareImageUrl);
		oks.setUrl(shareUrl);
		oks.setFilePath(shareImageUrl);
		oks.show(context);
	}
}
