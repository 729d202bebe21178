/*
 * Profile-completion form. Its three kinds of request share one pipeline: each sets requestType,
 * shows the loading dialog and calls the base request or uploadFiles. Replies arrive in
 * onRequestFinish, which forwards them to AddUserInfoHandler tagged with requestType. Option
 * pickers fetch a dictionary and then call showOptions; photos come back through onActivityResult
 * and go straight to uploadPhoto; submitUserInfo sends the form, and finishSubmitted mirrors it
 * into MyApplication. Because one requestType labels every reply, only one request should be in
 * flight at a time.
 */
package com.elvavel.ntzf.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DictionaryBean;
import com.elvavel.ntzf.bean.DictionaryResponse;
import com.elvavel.ntzf.bean.UploadFileResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善个人信息：姓名、身份证号、性别、民族、文化程度、区域、地址、身份证正反面照片、备注，提交到 editUserUrl。
 * 照片选好即上传（uploadFileUrl），控件的 tag 存照片地址；区域、选项控件的 tag 存代码。
 * 提交成功后更新 MyApplication 中的用户信息，结果码 200。
 */
public class AddUserInfoActivity extends BaseRequestActivity {

	/** 拍照的照片存放目录 */
	static String cameraDir = UserInfoActivity.dcimPath;

	/** 选项的字典代码：1 性别，2 民族，3 文化程度 */
	static final String[] optionCodes = { "", "xb", "mz", "whcd" };

	/** 请求类型：选项字典、上传照片、提交 */
	static final int requestOptions = 1;
	/**
	 * These values become msg.what, so they must match the cases AddUserInfoHandler handles.
	 */
	static final int requestUpload = 2;
	static final int requestSubmit = 3;

	/**
	 * finishSubmitted reads these after a successful submit, so they must hold the values that
	 * were sent; provinceCode and cityCode go to the server as city and area.
	 */
	String name, idCard, provinceCode, cityCode, address;
	EditText nameEdit, idCardEdit, addressEdit, remarkEdit;
	TextView provinceView, cityView;
	TextView genderView, nationView, eduView;
	ImageView frontPhotoView, backPhotoView;
	/** 选项类型，见 optionCodes */
	int pickerType;
	/** 正在选择的选项控件 */
	TextView optionView;
	/**
	 * The last list shown by showOptions; a position in the dialog maps to the entry at the same
	 * index here.
	 */
	List<DictionaryBean> options = new ArrayList<DictionaryBean>();
	Dialog photoDialog;
	/** 拍照的照片文件 */
	Uri photoUri;
	/** 正在上传的照片及上传后显示在哪个控件 */
	File uploadingFile;
	/**
	 * Kept together with uploadingFile until the upload reply arrives, so the reply can be tied to
	 * the right view.
	 */
	ImageView uploadingView;
	/**
	 * Set just before each request and read when its reply is forwarded.
	 */
	int requestType;

	/**
	 * Both are created with this activity and keep a reference to it.
	 */
	private View.OnClickListener clickListener = new AddUserInfoClickListener(this);
	private Handler responseHandler = new AddUserInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_user_info);
		View backView = getBackView();
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.add_user_info_title);

		nameEdit = (EditText) findViewById(R.id.nameEdit);
		idCardEdit = (EditText) findViewById(R.id.idCardEdit);
		addressEdit = (EditText) findViewById(R.id.addressEdit);
		remarkEdit = (EditText) findViewById(R.id.remarkEdit);
		provinceView = (TextView) findViewById(R.id.provinceView);
		cityView = (TextView) findViewById(R.id.cityView);
		genderView = (TextView) findViewById(R.id.genderView);
		nationView = (TextView) findViewById(R.id.nationView);
		eduView = (TextView) findViewById(R.id.eduView);
		frontPhotoView = (ImageView) findViewById(R.id.frontPhotoView);
		backPhotoView = (ImageView) findViewById(R.id.backPhotoView);

		findViewById(R.id.areaView).setOnClickListener(clickListener);
		findViewById(R.id.photoView).setOnClickListener(clickListener);
		findViewById(R.id.btnSubmit).setOnClickListener(clickListener);
		genderView.setOnClickListener(clickListener);
		nationView.setOnClickListener(clickListener);
		eduView.setOnClickListener(clickListener);

		createLoadingDialog(this);
	}

	/**
	 * 取 pickerType 的选项，取到后弹出列表，选中的填入 view
	 */
	void showOptionsDialog(View view) {
		// Stored so the option listener knows which view to fill. pickerType must already be set,
		// since it selects the dictionary code sent as fcode.
		optionView = (TextView) view;
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", optionCodes[pickerType]);
		requestType = requestOptions;
		showLoading("加载中");
		request(ServerConfig.userDictionaryByFcodeUrl, params, DictionaryResponse.class);
	}

	/**
	 * 选项列表
	 */
	void showOptions(List<DictionaryBean> list) {
		options = list;
		// Names are built in list order, so the index the dialog reports is the index into
		// options; an empty list gives a dialog with no items.
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).getName();
		}
		new AlertDialog.Builder(this).setItems(names, new AddUserInfoOptionListener(this)).show();
	}

	/**
	 * 照片来源：相册或拍照
	 */
	void showPhotoDialog() {
		// Built once and then reused, so its click listeners are attached only the first time.
		if (photoDialog == null) {
			photoDialog = new Dialog(this, R.style.dialog);
			photoDialog.setContentView(R.layout.dialog_add_user_info_photo);
			photoDialog.setCanceledOnTouchOutside(true);
			View.OnClickListener photoListener = new AddUserInfoPhotoClickListener(this);
			photoDialog.findViewById(R.id.btnGallery).setOnClickListener(photoListener);
			photoDialog.findViewById(R.id.btnCamera).setOnClickListener(photoListener);
		}
		photoDialog.show();
	}

	/**
	 * 提交个人信息；性别、民族、文化程度取各自控件 tag 中的代码
	 */
	void submitUserInfo(String name, String idCard, String provinceCode, String cityCode,
			String address, String frontUrl, String backUrl, String remark) {
		Map<String, String> params = new HashMap<String, String>();
		// The user number from MyApplication identifies the record being edited.
		params.put("fid", MyApplication.getInstance().getUserNo());
		params.put("xm", name);
		params.put("sfzh", idCard);
		// tagOf returns null for an option that was never picked, and ApiRequest drops null
		// values, so that field is not sent at all; the same holds for null text arguments.
		params.put("sex", tagOf(genderView));
		params.put("mz", tagOf(nationView));
		params.put("whcd", tagOf(eduView));
		params.put("city", provinceCode);
		params.put("area", cityCode);
		params.put("addr", address);
		params.put("sfzzm", frontUrl);
		params.put("sfzfm", backUrl);
		params.put("bz", remark);
		requestType = requestSubmit;
		showLoading("提交中");
		request(ServerConfig.editUserUrl, params, BaseResponse.class);
	}

	/**
	 * 提交成功：MyApplication 中的用户信息改为提交的内容，返回 200
	 */
	void finishSubmitted() {
		MyApplication app = MyApplication.getInstance();
		// 同服务端：空的不改；换了区县时街道清空
		if (!TextUtils.isEmpty(name)) {
			app.setUserName(name);
		}
		if (!TextUtils.isEmpty(address)) {
			app.setAddress(address);
		}
		if (!TextUtils.isEmpty(cityCode)) {
			// If the stored area code differs from the submitted cityCode, the county tied to the
			// old area is cleared. Resubmitting the same area keeps it.
			if (!cityCode.equals(app.getAreaCode())) {
				app.setCountyCode(null);
				app.setCountyName(null);
			}
			// Display names come from the view text that onActivityResult set together with the
			// codes.
			app.setCityCode(provinceCode);
			app.setCityName(provinceView.getText().toString());
			app.setAreaCode(cityCode);
			app.setAreaName(cityView.getText().toString());
		}
		// Gender is copied only when one was picked; nation and education are not copied into
		// MyApplication.
		if (genderView.getTag() != null) {
			app.setSexCode(genderView.getTag().toString());
			app.setSexName(genderView.getText().toString());
		}
		// iswh is set to 1 after every successful submit, whichever fields were filled.
		app.setIswh(1);
		setResult(200);
		finish();
	}

	/**
	 * 上传照片：身份证正面还没有照片时作为正面，否则作为反面
	 */
	void uploadPhoto(File file) {
		// The front view's tag decides the target. While it is null the new photo becomes the
		// front; once it has a tag, every later photo goes to the back and replaces any earlier
		// back photo.
		uploadingView = frontPhotoView.getTag() == null ? frontPhotoView : backPhotoView;
		uploadingFile = file;
		List<File> files = new ArrayList<File>();
		files.add(file);
		requestType = requestUpload;
		showLoading("上传中");
		// No extra form fields are sent; the list holds this single photo.
		uploadFiles(ServerConfig.uploadFileUrl, files, null, UploadFileResponse.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns early, leaving views and tags as they were.
		if (resultCode != RESULT_OK) {
			return;
		}
		// 区域选择和相册都用请求码 0：区域的结果带 "code"
		if (requestCode == 0 && data != null && data.hasExtra("code")) {
			// Codes and names are parallel comma lists: code p,c with name P,C sets the province
			// to p/P and the city to c/C. With only one part, the city tag becomes null and its
			// text empty.
			String[] codes = data.getStringExtra("code").split(",");
			String[] names = data.getStringExtra("name").split(",");
			provinceView.setTag(codes[0]);
			provinceView.setText(names[0]);
			cityView.setTag(codes.length > 1 ? codes[1] : null);
			cityView.setText(names.length > 1 ? names[1] : "");
		} else if (requestCode == 0 && data != null && data.getData() != null) {
			String path = null;
			// Resolves the gallery URI to a file path through the MediaStore data column, and the
			// cursor is closed before the path is used.
			Cursor c = getContentResolver().query(data.getData(), new String[] { Media.DATA },
					null, null, null);
			if (c != null) {
				if (c.moveToFirst()) {
					path = c.getString(c.getColumnIndexOrThrow(Media.DATA));
				}
				c.close();
			}
			// A missing or unresolved path skips the upload without any message.
			if (path != null && new File(path).exists()) {
				uploadPhoto(new File(path));
			}
		} else if (requestCode == 1 && photoUri != null) {
			// photoUri must be set before the camera is launched, and its path must point to where
			// the photo is saved.
			File file = new File(photoUri.getPath());
			if (file.exists()) {
				uploadPhoto(file);
			}
		}
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// The reply, null included, is queued to the handler instead of being handled here. It
		// carries whatever requestType holds at arrival, so each reply is read as belonging to the
		// latest request started.
		Message msg = responseHandler.obtainMessage();
		msg.what = requestType;
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}

	private static String tagOf(View view) {
		// Null stays null, so ApiRequest omits the parameter instead of sending the text null.
		return view.getTag() == null ? null : view.getTag().toString();
	}
}
