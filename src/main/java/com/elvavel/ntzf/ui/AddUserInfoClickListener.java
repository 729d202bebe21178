/*
 * Routes clicks on the add-user-info page. Back closes the page, and submit reads the form into
 * the activity's fields and calls submitUserInfo. The area field opens AreaTreeActivity with
 * request code 0. The gender, nation and education fields hide the keyboard and open the options
 * picker, and the photo field opens the photo dialog.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvavel.ntzf.R;

/** 
 * 添加用户信息页面点击事件类
 */ 
class AddUserInfoClickListener implements View.OnClickListener{
	final AddUserInfoActivity activity;
	
	AddUserInfoClickListener(AddUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.backButton:
			// 后退事件
			activity.finish();
			break;
			
		case R.id.btnSubmit:
			// 保存用户信息
			activity.name = activity.nameEdit.getText().toString().trim();
			activity.idCard = activity.idCardEdit.getText().toString().trim();
			// The province and city codes and the front and back photo URLs are read from the
			// views' tags. An unset tag becomes null, not an empty string.
			Object provinceObj = activity.provinceView.getTag();
			Object cityObj = activity.cityView.getTag();
			activity.provinceCode = (provinceObj == null ? null : provinceObj
					.toString().trim());
			activity.cityCode = (cityObj == null ? null : cityObj
					.toString().trim());
			activity.address = activity.addressEdit.getText().toString().trim();
			Object frontUrlObj = activity.frontPhotoView.getTag();
			Object backUrlObj = activity.backPhotoView.getTag();
			String frontUrl = frontUrlObj == null ? null : frontUrlObj.toString().trim();
			String backUrl = backUrlObj == null ? null : backUrlObj.toString().trim();
			String remark = activity.remarkEdit.getText().toString();
			Log.i("dev", "userinfoPro:"+activity.cityCode);
			// name, idCard, provinceCode, cityCode and address are stored on the activity and also
			// passed. The photo URLs and remark are only passed.
			activity.submitUserInfo(activity.name, activity.idCard, activity.provinceCode,
					activity.cityCode, activity.address, frontUrl, backUrl, remark);
			break;
			
		case R.id.areaView:
			// 区域选择
			Intent areaIntent = new Intent(activity, AreaTreeActivity.class);
			// Started with no extras; the result is matched in the activity by request code 0.
			activity.startActivityForResult(areaIntent, 0);
			break;
			
		case R.id.genderView:
			// 性别选择
			((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
			// The keyboard is hidden first so it does not cover the picker. pickerType tells
			// showOptionsDialog which list to show: 1 gender, 2 nation, 3 education.
			activity.pickerType = 1;
			activity.showOptionsDialog(view);
			break;
			
		case R.id.nationView:
			// 民族选择
			((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
			// Same steps as for gender, with pickerType 2 so the nation list is shown.
			activity.pickerType = 2;
			activity.showOptionsDialog(view);
			break;
			
		case R.id.eduView:
			// 学历选择
			((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
			// Same steps again, with pickerType 3 for the education list.
			activity.pickerType = 3;
			activity.showOptionsDialog(view);
			break;
			
		case R.id.photoView:
			// 照片选择
			activity.showPhotoDialog();
			break;
		}
	}
	
}
