/*
 * Shows one league's detail. onCreate reads the "leagueId" extra, attaches one shared click
 * listener and requests the detail, sending that id as "fid". onRequestFinish then fills the logo,
 * name and the two counts from the LeagueResponse. The id field is package-visible because
 * LeagueDetailClickListener reads it when it opens the member list or the league's project search.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.LeagueBean;
import com.elvavel.ntzf.bean.LeagueResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 联盟详情：图标、名称、成员数、项目数。点成员一行看成员列表，点项目一行看该联盟的项目。
 */
public class LeagueDetailActivity extends BaseRequestActivity {

	/**
	 * Set once in onCreate from the intent and read later by the click listener, so a row tapped
	 * before the reply arrives still carries the id.
	 */
	String leagueId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league_detail);
		leagueId = getIntent().getStringExtra("leagueId");
		getTitleView().setText(R.string.league_detail);
		View.OnClickListener clickListener = new LeagueDetailClickListener(this);
		getBackView().setOnClickListener(clickListener);
		findViewById(R.id.league_members_row).setOnClickListener(clickListener);
		findViewById(R.id.league_projects_row).setOnClickListener(clickListener);

		Map<String, String> params = new HashMap<String, String>();
		params.put("fid", leagueId);
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.lmDetailByIdUrl, params, LeagueResponse.class);
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// The loading dialog is closed before any check, so every return path below leaves it
		// dismissed.
		dismissLoading();
		if (response == null) {
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// A reply without data counts as a failure, and the server's message is shown in its
		// place.
		LeagueBean league = ((LeagueResponse) response).getData();
		if (league == null) {
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Both an empty logo URL and a failed load fall back to the jrzf_logo drawable.
		ImageLoader.getInstance().displayImage(league.getLmtp(), (ImageView) findViewById(R.id.league_logo),
				new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.jrzf_logo)
						.showImageOnFail(R.drawable.jrzf_logo).build());
		((TextView) findViewById(R.id.league_name)).setText(league.getLmmc());
		((TextView) findViewById(R.id.league_member_count)).setText("" + league.getCys());
		((TextView) findViewById(R.id.league_project_count)).setText("" + league.getXms());
	}
}
