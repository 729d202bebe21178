/*
 * Handles every click on the add-client screen: back closes it, the two picker rows open one
 * shared male/female panel, the panel buttons fill whichever field is being picked, and the right
 * button checks the form and saves a client. The male and female buttons act on
 * activity.pickingFieldId, so a picker row must be tapped before they fill a field. Saving reads
 * the text inputs and the tags of relationView and birthdayView, appends a ClientBean to the
 * static ClientListActivity.clients list, and finishes with result code 202.
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ClientBean;

class AddClientClickListener implements View.OnClickListener {

	final AddClientActivity activity;

	AddClientClickListener(AddClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.layout_select_relation:
			// Both pickers share one panel; pickingFieldId records which field the male and female
			// buttons will fill.
			activity.pickingFieldId = R.id.layout_select_relation;
			activity.showPanel();
			break;
		case R.id.layout_select_birth:
			activity.pickingFieldId = R.id.layout_select_birth;
			activity.showPanel();
			break;
		case R.id.rightButton:
			String name = activity.nameInput.getText().toString();
			// sex is 0 (male, as the client list reads it) only when the male button is checked,
			// and 1 otherwise, including when nothing is checked.
			int sex = R.id.maleRadioButton == activity.genderGroup
					.getCheckedRadioButtonId() ? 0 : 1;
			String phone = activity.phoneInput.getText().toString();
			String idCard = activity.idCardInput.getText().toString();
			String address = activity.addressInput.getText().toString();
			String zip = activity.zipInput.getText().toString();
			String email = activity.emailInput.getText().toString();
			String remark = activity.remarkInput.getText().toString();
			// Relation and birthday come from view tags, not their text; only the male and female
			// panel buttons set a tag, so an untouched picker gives an empty string here.
			String relation = activity.relationView.getTag() == null ? ""
					: activity.relationView.getTag().toString();
			String birthday = activity.birthdayView.getTag() == null ? ""
					: activity.birthdayView.getTag().toString();
			// Checks run in this order and stop at the first empty or blank field with its hint. Email,
			// phone, ID card and remark are never checked.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
				Toast.makeText(activity, R.string.name_input_hint, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim())) {
				Toast.makeText(activity, R.string.address_input_hint, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(zip) || TextUtils.isEmpty(zip.trim())) {
				Toast.makeText(activity, R.string.zip_input_hint, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(relation) && TextUtils.isEmpty(relation.trim())) {
				Toast.makeText(activity, R.string.relation_input_hint, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(birthday) && TextUtils.isEmpty(birthday.trim())) {
				Toast.makeText(activity, R.string.birthday_input_hint, Toast.LENGTH_SHORT).show();
				break;
			}
			// All checks passed, so the bean is filled and added to the static list, which is how
			// ClientListActivity sees the new client; no Intent data is returned.
			ClientBean bean = new ClientBean();
			bean.setJtzz(remark);
			bean.setAge(phone);
			bean.setSfzh(zip);
			bean.setXm(name);
			bean.setMz(idCard);
			bean.setSjhm(address);
			bean.setYwsfs(birthday);
			bean.setYwmdjfs(relation);
			bean.setXb(sex + "");
			bean.setDwmc(email);
			ClientListActivity.clients.add(bean);
			// Result code 202 marks that a client was added; finishing by the back button sets no
			// result.
			activity.setResult(202);
			activity.finish();
			break;
		// Cancel, OK and a tap on the panel itself only hide the panel; OK applies no choice, only
		// the male and female buttons do.
		case R.id.panel_cancel:
		case R.id.panel_ok:
		case R.id.panel:
			activity.hidePanel();
			break;
		// The panel is hidden first; if pickingFieldId matches neither picker row the choice is
		// dropped. Male stores tag "0", female stores "1".
		case R.id.maleButton:
			activity.hidePanel();
			if (activity.pickingFieldId == R.id.layout_select_relation) {
				activity.relationView.setText(R.string.male_hint);
				activity.relationView.setTag("0");
			} else if (activity.pickingFieldId == R.id.layout_select_birth) {
				activity.birthdayView.setText(R.string.male_hint);
				activity.birthdayView.setTag("0");
			}
			break;
		case R.id.femaleButton:
			activity.hidePanel();
			if (activity.pickingFieldId == R.id.layout_select_relation) {
				activity.relationView.setText(R.string.female_hint);
				activity.relationView.setTag("1");
			} else if (activity.pickingFieldId == R.id.layout_select_birth) {
				activity.birthdayView.setText(R.string.female_hint);
				activity.birthdayView.setTag("1");
			}
			break;
		default:
			break;
		}
	}

}
