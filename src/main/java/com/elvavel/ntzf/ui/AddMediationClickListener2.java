/*
 * Routes clicks on the mediation form screen by view id. Back finishes the activity and the
 * dropdown panel hides itself. The bottom buttons re-click a child of tabContainer, and the client
 * and organization pickers start another activity for a result. The confirm button only shows a
 * toast, and ids without a case do nothing.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;

/**
 * 调解表单编辑的输入列表点击
 */
class AddMediationClickListener2 implements View.OnClickListener {
	/**
	 * 申请表单编辑页
	 */
	final AddMediationActivity activity;
	
	/**
	 * 创建调解表单编辑的输入列表点击
	 * @param activity 调解申请表单编辑页
	 */
	AddMediationClickListener2(AddMediationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		switch (id) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.dropdownPanel:
			activity.hideDropdownPanel();
			break;
		// Each button fakes a tap on the tabContainer child at a fixed index (cancel 0, declare
		// and next 1, save and last 2, agent 3), so it runs whatever listener that tab has;
		// tabContainer needs at least four children.
		case R.id.cancel_button:
			activity.tabContainer.getChildAt(0).performClick();
			break;
		case R.id.declare_button:
			activity.tabContainer.getChildAt(1).performClick();
			break;
		case R.id.save_button:
			activity.tabContainer.getChildAt(2).performClick();
			break;
		case R.id.next_button:
			activity.tabContainer.getChildAt(1).performClick();
			break;

		case R.id.last_button:
			activity.tabContainer.getChildAt(2).performClick();
			break;
		case R.id.agent_button:
			activity.tabContainer.getChildAt(3).performClick();
			break;
		case R.id.iv_confirm:
			Toast.makeText(activity, "提交中", Toast.LENGTH_SHORT).show();
			break;
		case R.id.clientSelect:
		case R.id.selectClient:
		case R.id.addNew:
			// With no client names shown yet, the add-client screen opens directly; otherwise the
			// list opens with can_add set to true. This case and the organization case both use
			// request code 0.
			if (TextUtils.isEmpty(activity.clientNamesText.getText())) {
				intent = new Intent(activity, AddClientActivity.class);
			} else {
				intent = new Intent(activity, ClientListActivity.class);
				intent.putExtra("can_add", true);
			}
			activity.startActivityForResult(intent, 0);
			break;
		case R.id.organizationSelect:
		case R.id.selectOrganization:
		case R.id.addNewOrganization:
			if (TextUtils.isEmpty(activity.organizationNamesText.getText())) {
				intent = new Intent(activity, AddOrganizationActivity.class);
			} else {
				intent = new Intent(activity, OrganizationListActivity.class);
				intent.putExtra("can_add", true);
			}
			activity.startActivityForResult(intent, 0);
			break;
			
		}

	}
}
