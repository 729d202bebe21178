package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ClientBean;

/**
 * 机构信息编辑的按钮点击
 */
class OrganizationClickListener2 implements View.OnClickListener {
	/**
	 * 机构信息编辑页
	 */
	final AddOrganizationActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            机构信息编辑页
	 */
	OrganizationClickListener2(AddOrganizationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.base_left_bt:	        
			activity.finish();
			break;
		case R.id.dateStart:
			// pickingFieldId records which field opened the option panel, so the option chosen next
			// goes to that field.
			activity.pickingFieldId = R.id.dateStart;
			activity.showOptionPanel();
			break;
		case R.id.dateEnd:
			activity.pickingFieldId = R.id.dateEnd;
			activity.showOptionPanel();
			break;
		case R.id.start_date_male:
			// This option sets text and tag "0" on the field named by pickingFieldId. With any other
			// pickingFieldId no field changes, but the panel still hides.
			activity.hideAnimationStart();
			if (activity.pickingFieldId == R.id.dateStart) {
				activity.startDateText
						.setText(R.string.mediation);
				activity.startDateText.setTag("0");
			} else if (activity.pickingFieldId == R.id.dateEnd) {
				activity.endDateText
						.setText(R.string.mediation);
				activity.endDateText.setTag("0");
			}
			
			break;
		case R.id.start_date_female:
			// Same as above with tag "1".
			activity.hideAnimationStart();
			if (activity.pickingFieldId == R.id.dateStart) {
				activity.startDateText.setText(R.string.letter_mediation);
				activity.startDateText.setTag("1");
			} else if (activity.pickingFieldId == R.id.dateEnd) {
				activity.endDateText.setText(R.string.letter_mediation);
				activity.endDateText.setTag("1");
			}
			
			break;
		case R.id.selectPanel:
			String clientName = activity.nameEdit.getText().toString();
			// clientType is 1 only when client_show_radio is checked, otherwise 0. It is stored as
			// a string.
			int clientType = 0;
			if (R.id.client_show_radio == activity.typeGroup
					.getCheckedRadioButtonId()) {
				clientType = 1;
			}
			String cardType = activity.codeEdit.getText().toString();
			String cardCode = activity.phoneEdit.getText().toString();
			String address = activity.addressEdit.getText().toString();
			String phoneCode = activity.contactEdit.getText().toString();
			String job = activity.remarkEdit.getText().toString();
			String email = activity.emailEdit.getText().toString();
			// sex and nation come from the view tags set by the options above. A field never
			// chosen gives "" and fails its check below.
			String sex = activity.startDateText.getTag() == null ? ""
					: activity.startDateText.getTag().toString();
			String nation = activity.endDateText.getTag() == null ? ""
					: activity.endDateText.getTag().toString();

			// Name, address, phone, sex and nation are checked in that order. The first empty or blank
			// one shows its toast and nothing is saved.
			if (TextUtils.isEmpty(clientName) || TextUtils.isEmpty(clientName.trim())) {
				Toast.makeText(activity, R.string.input_client_name,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim())) {
				Toast.makeText(activity, R.string.input_address,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(phoneCode.trim())) {
				Toast.makeText(activity, R.string.input_phone_code,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(sex) && TextUtils.isEmpty(sex.trim())) {
				Toast.makeText(activity, R.string.input_sex,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(nation) && TextUtils.isEmpty(nation.trim())) {
				Toast.makeText(activity, R.string.input_nation,
						Toast.LENGTH_SHORT).show();
				return;
			}
			ClientBean clientBean = new ClientBean();
			clientBean.setJtzz(email);
			clientBean.setAge(cardType);
			clientBean.setSfzh(phoneCode);
			clientBean.setXm(clientName);
			clientBean.setMz(cardCode);
			clientBean.setSjhm(address);
			clientBean.setYwsfs(nation);
			clientBean.setYwmdjfs(sex);
			clientBean.setXb(clientType + "");
			clientBean.setDwmc(job);
			// The new bean goes into the static OrganizationListActivity.clients, which outlives this
			// screen. Result 203 is set only after an entry is added.
			OrganizationListActivity.clients.add(clientBean);
			activity.setResult(203);
			activity.finish();

			break;

		}

	}
}
