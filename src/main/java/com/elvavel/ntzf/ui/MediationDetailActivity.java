/*
 * Screen that loads one dispute by the "fid" extra and shows its details. onCreate wires the back
 * view and four action buttons to one MediationDetailClickListener and starts the request. The
 * response goes through DisputesHandler, which works with dispute and calls populateViews.
 * populateViews also publishes the client list in ClientListActivity.clients for the client
 * screen, and onDestroy clears that shared list.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ClientBean;
import com.elvavel.ntzf.bean.DisputesBean;
import com.elvavel.ntzf.bean.DisputesResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediationDetailActivity extends BaseRequestActivity {

	private View.OnClickListener clientClickListener = new MediationDetailClickListener(
			this);

	DisputesBean dispute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediation_detail);
		View backButton = getBackView();
		backButton.setOnClickListener(clientClickListener);
		backButton.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.mediate_detail);
		findViewById(R.id.accept_hear).setOnClickListener(clientClickListener);
		findViewById(R.id.simply_mediate).setOnClickListener(clientClickListener);
		findViewById(R.id.mediate_failed).setOnClickListener(clientClickListener);
		findViewById(R.id.nav_bar_evaluate).setOnClickListener(clientClickListener);
		loadDetail();
	}

	private void loadDetail() {
		Map<String, String> params = new HashMap<String, String>();
		// The fid extra is sent as-is. The detail URL expects the reply as DisputesResponse.
		String fid = getIntent().getStringExtra("fid");
		params.put("fid", fid);
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.tjjfXxUrl, params, DisputesResponse.class);
	}

	private Handler responseHandler = new DisputesHandler(this);

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}

	/**
	 * Does nothing while dispute is null, so it can be called before the response arrives without
	 * touching any view.
	 */
	final void populateViews() {

		if (dispute != null) {
			TextView sjmcTV = (TextView) findViewById(R.id.sjmcTV);
			TextView sfsjTV = (TextView) findViewById(R.id.sfsjTV);
			TextView fsddmcTV = (TextView) findViewById(R.id.fsddmcTV);
			TextView sjddTV = (TextView) findViewById(R.id.sjddTV);
			TextView jflxmcTV = (TextView) findViewById(R.id.jflxmcTV);
			TextView jfdjmcTV = (TextView) findViewById(R.id.jfdjmcTV);
			TextView sfzdTV = (TextView) findViewById(R.id.sfzdTV);
			TextView sfjjTV = (TextView) findViewById(R.id.sfjjTV);
			TextView sftjzzjrTV = (TextView) findViewById(R.id.sftjzzjrTV);
			TextView tjztmcTV = (TextView) findViewById(R.id.tjztmcTV);
			TextView ssrsTV = (TextView) findViewById(R.id.ssrsTV);
			TextView ssjeTV = (TextView) findViewById(R.id.ssjeTV);
			TextView tjdsrlistTV = (TextView) findViewById(R.id.tjdsrlistTV);
			TextView jfssjsqsxTV = (TextView) findViewById(R.id.jfssjsqsxTV);
			TextView sqyjTV = (TextView) findViewById(R.id.sqyjTV);
			TextView jdyjTV = (TextView) findViewById(R.id.jdyjTV);
			TextView sgzxyjTV = (TextView) findViewById(R.id.sgzxyjTV);
			TextView qfgldpsTV = (TextView) findViewById(R.id.qfgldpsTV);
			TextView bmyjTV = (TextView) findViewById(R.id.bmyjTV);

			sjmcTV.setText(dispute.getSjmc());
			sfsjTV.setText(dispute.getSfsj());
			fsddmcTV.setText(dispute.getFsddmc());
			sjddTV.setText(dispute.getSjdd());
			jflxmcTV.setText(dispute.getJflxmc());
			jfdjmcTV.setText(dispute.getJfdjmc());
			// Only the exact string "0" shows no; any other value, null included, shows yes. The
			// same rule holds for the next two flags.
			if ("0".equals(dispute.getSfzd())) {
				sfzdTV.setText(R.string.no2);
			} else {
				sfzdTV.setText(R.string.yes2);
			}

			if ("0".equals(dispute.getSfjj())) {
				sfjjTV.setText(R.string.no2);
			} else {
				sfjjTV.setText(R.string.yes2);
			}

			if ("0".equals(dispute.getSftjzzjr())) {
				sftjzzjrTV.setText(R.string.no2);
			} else {
				sftjzzjrTV.setText(R.string.yes2);
			}

			tjztmcTV.setText(dispute.getTjztmc());
			ssrsTV.setText(dispute.getSsrs());

			ssjeTV.setText(dispute.getSsje());

			List<ClientBean> clients = dispute.getTjdsrlist();

			String clientsStr = "";
			// With a null client list the text stays empty, and the clients view gets no click
			// listener.
			if (clients != null) {
				for (int i = 0; i < clients.size(); i++) {
					// Names are joined with a full-width comma. Two clients give "A，B，" here, and
					// the trailing comma is cut below to leave "A，B". An empty list skips the cut
					// because the length is 0.
					clientsStr += clients.get(i).getXm() + "，";
				}
				View clientsTV = findViewById(R.id.clientsTV);
				clientsTV.setOnClickListener(clientClickListener);

				// Shares the same list object with the static field instead of copying it, for the
				// client list screen to read.
				ClientListActivity.clients = clients;

				if (clientsStr.length() > 0) {
					clientsStr = clientsStr
							.substring(0, clientsStr.length() - 1);
				}
			}

			tjdsrlistTV.setText(clientsStr);

			jfssjsqsxTV.setText(dispute.getJfssjsqsx());

			sqyjTV.setText(dispute.getSqyj());

			jdyjTV.setText(dispute.getJdyj());

			sgzxyjTV.setText(dispute.getSgzxyj());

			qfgldpsTV.setText(dispute.getQfgldps());

			bmyjTV.setText(dispute.getBmyj());
		}
	}

	@Override
	protected void onDestroy() {
		// After populateViews ran, this clears the same list object that dispute holds.
		ClientListActivity.clients.clear();
		super.onDestroy();
	}
}
