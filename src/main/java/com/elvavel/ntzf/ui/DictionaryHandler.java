/*
 * Receives dictionary responses posted with what 1009, 2025, 2026 or 2027 and stores each
 * response's data list in the activity's matching dictionaryItems field; what 0 hides the dropdown
 * panel. The no-argument Handler constructor binds it to the Looper of the thread that creates it,
 * so these writes happen on that thread.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavel.ntzf.bean.DictionaryResponse;

/**
 * 字典列表接口的handler
 */
class DictionaryHandler extends Handler {

	/**
	 * 申请表单编辑页
	 */
	final AddMediationActivity activity;

	/**
	 * 构造函数
	 * @param activity 申请表单编辑页
	 */
	DictionaryHandler(AddMediationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DictionaryResponse response = null;
		switch (msg.what) {
		case 1009:
			// A null message object or null data leaves the stored list unchanged; any other obj
			// must be a DictionaryResponse or the cast throws.
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.dictionaryItems1009 = response.getData();
				}
			}
			break;
		case 2025:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.dictionaryItems2025 = response.getData();
				}
			}
			break;
		case 2026:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.dictionaryItems2026 = response.getData();
				}
			}
			break;
		case 2027:
			if (msg.obj != null) {
				response = (DictionaryResponse) msg.obj;
				if (response.getData() != null) {
					activity.dictionaryItems2027 = response.getData();
				}
			}
			break;
		case 0://隐藏下拉列表
			activity.dropdownPanel.setVisibility(View.GONE);
			break;
		}
	}
}
