/*
 * Creates or shows one report. With "isEdit" true the fields are editable, and the receiver is
 * picked through LeagueActivity. Album picks are uploaded through UploadRequest, with this
 * activity supplying the files, and each uploaded image becomes a grid cell tagged with its server
 * id; submit then sends the title, content, receiver ids and the joined image ids. Otherwise the
 * fields are locked, and the report named by the "fid" extra is requested and filled in. All
 * replies arrive in onRequestFinish and are told apart by response class. The static imageViews
 * list is the grid's content, shared with the click listener; it is rebuilt in onCreate and
 * dropped in onDestroy.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.album.ShowAllPhotoActivity;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.FileBean;
import com.elvavel.ntzf.bean.ReportBean;
import com.elvavel.ntzf.bean.ReportListResponse;
import com.elvavel.ntzf.bean.UploadFileResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.FileListProvider;
import com.elvavel.ntzf.net.UploadRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报：新建（"isEdit"，标题、内容、接收的联盟和负责人、最多 6 张图片，提交）或查看一条（"fid"，只读）
 */
public class ReportInfoDetailEditActivity extends BaseRequestActivity implements FileListProvider {

	public static final int REQUEST_PICTURE = 0; // 相册选图

	public static final int REQUEST_RECEIVER = 1; // 选联盟和负责人

	/** 图片网格的格子：已上传的图片（tag 为 {localUri, fid}），新建时最后是“+” */
	static List<View> imageViews;

	EditText titleEdit, descriptionEdit;

	TextView receiverText;

	Button submitButton;

	/**
	 * Inflated only in edit mode, so it stays null when a report is only viewed.
	 */
	View addImageView;

	private ReportImageGridAdapter gridAdapter;

	/**
	 * Set only from the receiver picker's result, so both are null until a receiver is chosen.
	 */
	private String leagueId, userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_edit);
		boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
		// isEdit true means a new report, so the new-report title is shown.
		getTitleView().setText(isEdit ? R.string.new_report_info : R.string.report_detail);
		ReportEditClickListener clickListener = new ReportEditClickListener(this);
		getBackView().setOnClickListener(clickListener);
		createLoadingDialog(this);
		titleEdit = (EditText) findViewById(R.id.report_title_edit);
		descriptionEdit = (EditText) findViewById(R.id.report_content_edit);
		receiverText = (TextView) findViewById(R.id.report_receiver);
		submitButton = (Button) findViewById(R.id.btn_submit);
		// A fresh list on every creation, so no cells are carried over from an earlier screen.
		imageViews = new ArrayList<View>();
		gridAdapter = new ReportImageGridAdapter(this);
		GridView grid = (GridView) findViewById(R.id.report_grid);
		grid.setAdapter(gridAdapter);
		if (isEdit) {
			ReportSubmitButtonWatcher watcher = new ReportSubmitButtonWatcher(this);
			titleEdit.addTextChangedListener(watcher);
			descriptionEdit.addTextChangedListener(watcher);
			receiverText.addTextChangedListener(watcher);
			receiverText.setOnClickListener(clickListener);
			submitButton.setOnClickListener(clickListener);
			grid.setOnItemClickListener(clickListener);
			// Inflated with the grid as parent but not attached to it; it is the only cell until
			// images arrive.
			addImageView = LayoutInflater.from(this).inflate(R.layout.show_photo_item, grid, false);
			imageViews.add(addImageView);
		} else {
			titleEdit.setEnabled(false);
			descriptionEdit.setEnabled(false);
			submitButton.setVisibility(View.GONE);
			Map<String, String> params = new HashMap<String, String>();
			params.put("sbid", getIntent().getStringExtra("fid"));
			request(ServerConfig.sbxxBySbidUrl, params, ReportListResponse.class);
		}
	}

	/** 相册：还能选 6 − 已有图片张 */
	void pickImages() {
		Intent intent = new Intent(this, ShowAllPhotoActivity.class);
		// For example, two images plus "+" make a size of 3, so 6 − 2 = 4 more may be picked.
		intent.putExtra("count", 6 - (imageViews.size() - 1));
		startActivityForResult(intent, REQUEST_PICTURE);
	}

	/** 选接收的联盟和负责人 */
	void pickReceiver() {
		Intent intent = new Intent(this, LeagueActivity.class);
		intent.putExtra("isFormReport", true);
		intent.putExtra("areaCode", MyApplication.getInstance().getAreaCode());
		startActivityForResult(intent, REQUEST_RECEIVER);
	}

	/**
	 * Sends the report, referring to images by the server ids stored in their cell tags.
	 */
	void submit() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sbbt", titleEdit.getText().toString());
		params.put("sbnr", descriptionEdit.getText().toString());
		params.put("lmid", leagueId);
		params.put("fzrid", userId);
		List<String> fids = new ArrayList<String>();
		for (View view : imageViews) {
			// Untagged cells, such as "+" and images shown from a loaded report, are skipped.
			if (view.getTag() != null) {
				fids.add((String) ((Map<?, ?>) view.getTag()).get("fid"));
			}
		}
		// For example, ids a and b give "a;b", and no images give an empty string.
		params.put("fids", TextUtils.join(";", fids));
		request(ServerConfig.sbxxUrl, params, BaseResponse.class);
		showLoading("提交中");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
			showLoading("上传中");
			// The upload runs on the app's request queue, with this activity as both file provider
			// and callback; getFiles is called from there.
			MyApplication.getInstance().getRequestQueue().execute(new UploadRequest(
					ServerConfig.uploadFileListUrl, this, null, UploadFileResponse.class, this));
		} else if (requestCode == REQUEST_RECEIVER && resultCode == 300) {
			leagueId = data.getStringExtra("leagueId");
			userId = data.getStringExtra("userId");
			// Setting this text also fires the ReportSubmitButtonWatcher added in onCreate.
			receiverText.setText(data.getStringExtra("leagueName") + " " + data.getStringExtra("userName"));
		}
	}

	/** 上传选好的图片（网络线程）；有一张读不到就都不传 */
	@Override
	public List<File> getFiles() {
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < ShowAllPhotoActivity.selectedPhotos.size(); i++) {
			File file = new File(ShowAllPhotoActivity.selectedPhotos.get(i).getImagePath());
			if (!file.canRead()) {
				// Clearing the selection and returning an empty list uploads nothing. The toast is
				// posted to the UI thread because this method runs off it.
				ShowAllPhotoActivity.selectedPhotos.clear();
				runOnUiThread(new ImageMissingToastTask(this));
				return new ArrayList<File>();
			}
			files.add(file);
		}
		return files;
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		dismissLoading();
		if (response == null) {
			Toast.makeText(this, R.string.http_fail, Toast.LENGTH_SHORT).show();
			// On a network failure the selection is cleared, so a later pick starts empty.
			ShowAllPhotoActivity.selectedPhotos.clear();
		} else if (response instanceof UploadFileResponse) {
			showUploaded((UploadFileResponse) response);
		} else if (response instanceof ReportListResponse) {
			showReport((ReportListResponse) response);
		} else {
			// The remaining replies come from submit. Success sets RESULT_OK and closes the
			// screen, while failure keeps it open so it can be sent again.
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
			if (response.getSuccess()) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/** 上传的图片放进网格，“+”仍在最后 */
	private void showUploaded(UploadFileResponse response) {
		if (response.getSuccess()) {
			// "+" is removed and re-added so that it stays last after the new cells.
			imageViews.remove(addImageView);
			for (int i = 0; i < response.getData().size(); i++) {
				// The i-th returned id is paired with the i-th selected photo. The server's ids
				// must therefore follow upload order, with no more entries than there are selected
				// photos.
				String path = ShowAllPhotoActivity.selectedPhotos.get(i).getImagePath();
				Map<String, Object> tag = new HashMap<String, Object>();
				tag.put("localUri", path);
				tag.put("fid", response.getData().get(i).getFid());
				addImage("file://" + path).setTag(tag);
			}
			imageViews.add(addImageView);
			gridAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
		// The selection is cleared after both success and failure.
		ShowAllPhotoActivity.selectedPhotos.clear();
	}

	/** 查看：填入这条上报 */
	private void showReport(ReportListResponse response) {
		if (response.getData() == null || response.getData().isEmpty()) {
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the first record of the reply is shown.
		ReportBean report = response.getData().get(0);
		titleEdit.setText(report.getSbbt());
		descriptionEdit.setText(report.getSbnr());
		receiverText.setText(report.getZzmc() + " " + report.getFzrxm());
		if (report.getAttachmentBean() != null) {
			for (FileBean file : report.getAttachmentBean()) {
				// Attachments load from server path plus file path and stay untagged, so submit
				// never sends them.
				addImage(file.getFileServerPath() + file.getFilepath());
			}
		}
		gridAdapter.notifyDataSetChanged();
	}

	private View addImage(String uri) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_img, null);
		ImageLoader.getInstance().displayImage(uri, (ImageView) view.findViewById(R.id.showImg));
		// Appended at the end of the list; callers that need "+" last handle that themselves.
		imageViews.add(view);
		return view;
	}

	@Override
	protected void onDestroy() {
		// Dropping the static list releases the cell views, which hold this activity's context.
		imageViews = null;
		super.onDestroy();
	}
}
