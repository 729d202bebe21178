/*
 * Applies messages posted for the mediation form to AddMediation1Activity's fields and views,
 * dispatching on what. Whoever posts a reply must use the code that matches its request.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DictionaryResponse;

/**
 * 调解申请页的 handler：0 收起下拉列表，101 提交的回复，
 * 1009/2025/2026/2027 四个字典分别填入 typeList1..typeList4
 */
class AddMediationHandler extends Handler {

	final AddMediation1Activity activity;

	AddMediationHandler(AddMediation1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Shared by the four dictionary cases and unused by the others.
		DictionaryResponse response = null;
		switch (msg.what) {
		case 0://隐藏下拉列表
			activity.dropdownPanel.setVisibility(View.GONE);
			break;
		case 101:
			// 提交成功：列表页收到 200 后重新加载
			activity.dismissLoading();
			// A null object means the request failed at the network or parse level, so only the
			// generic error text is shown.
			BaseResponse result = (BaseResponse) msg.obj;
			if (result == null) {
				Toast.makeText(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
				// The server's message is shown either way, and only success closes the form,
				// handing result 200 back to the caller.
				if (result.getSuccess()) {
					activity.setResult(200);
					activity.finish();
				}
			}
			break;
		// 字典：null 或没有数据时保留原来的列表
		case 1009:
			// Each dictionary case replaces its list only when a reply with data arrived, so a
			// failed load leaves the earlier list in place.
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.typeList1 = response.getData();
				}
			}
			break;
		case 2025:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.typeList2 = response.getData();
				}
			}
			break;
		case 2026:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.typeList3 = response.getData();
				}
			}
			break;
		case 2027:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.typeList4 = response.getData();
				}
			}
			break;
		}
	}
}
