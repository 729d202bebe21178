/*
 * Builds the screen for posting a text entry with photos. Leaving with unsaved text first asks for
 * confirmation. Photos are picked, uploaded and shown in grid cells a quarter of the screen wide,
 * with an add button as the first cell, and submitShow sends the text plus the collected file ids.
 * Photo cells live in the public static photoViews list, which onDestroy clears. Each request
 * result goes to responseHandler as a message whose what comes from pendingRequestCode, so that
 * code must be set before a request is sent.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.album.ShowAllPhotoActivity;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ProjectListResponse;
import com.elvavel.ntzf.bean.UploadFileResponse;
import com.elvavel.ntzf.net.UploadRequest;
import com.elvavel.ntzf.config.ImageUtils;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.config.StorageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增晒表现
 * 
 *
 */
public class AddShowActivity extends BaseRequestActivity{
	
	View addPhotoView; // 添加图片按钮
	
	int gridItemWidth = 0; // 网格中每个ITEM的宽度
	
	private int gridImageSize = 0;
	
	private int pendingRequestCode; // 等待返回的Activity请求类型
	
	public static final int REQUEST_PICTURE = 0; // 图片请求
	
	public static final int REQUEST_SHOW_IMAGE = 1; // 图片展示

	private EditText contentEdit; // 内容编辑框
	
	DisplayImageOptions imageOptions; // 图片显示选项

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When not logged in, the login screen is opened and finish called; contentEdit is still
		// null at that point, so the overridden finish goes straight to super.finish.
		if(!MyApplication.getInstance().isLogin()){
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
		setContentView(R.layout.add_show);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Cells are a quarter of the screen width, with the image 20 dp smaller. On a 1080 px
		// screen at density 3, a 270 px cell holds a 270 - 60 = 210 px image.
		gridItemWidth = dm.widthPixels / 4;
		gridImageSize = gridItemWidth
				- Math.round(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 20, dm));
		initViews();
	}
	
	private void initViews(){
		View rightView = getRightView();
		rightView.setOnClickListener(clickListener);
		rightView.setVisibility(View.VISIBLE);
		setRightText(R.string.save);
		getBackView().setOnClickListener(clickListener);
		getTitleView().setText(R.string.show);
		// Built only once: no disk cache, RGB_565 bitmaps, an integer sample factor, and EXIF
		// orientation taken into account.
		if(imageOptions == null){
			imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.resetViewBeforeLoading(false).cacheOnDisc(false)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.build();
		}
		photoViews = new ArrayList<View>();
		photoAdapter = new AddShowPhotoAdapter(this);
		contentEdit = (EditText) findViewById(R.id.et_content);
		GridView photoGrid = (GridView) findViewById(R.id.photoGrid);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new AddShowItemClickListener(this));
		// Inflated with no parent, so its size comes from explicit params: a gridItemWidth square
		// cell holding a gridImageSize square image. It is the first entry in photoViews and gets
		// no tag.
		addPhotoView = LayoutInflater.from(this).inflate(R.layout.show_photo_item, null);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				gridItemWidth, gridItemWidth);
		addPhotoView.setLayoutParams(params);
		ImageView addPhotoImage = (ImageView) addPhotoView
				.findViewById(R.id.photoView);
		RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(
				gridImageSize, gridImageSize);
		addPhotoImage.setLayoutParams(childParams);
		photoViews.add(addPhotoView);
	}
	
	private View.OnClickListener clickListener = new AddShowClickListener(this);
	
	@Override
	public void finish() {
		// Untrimmed text is checked, so even spaces trigger the confirm dialog instead of closing;
		// goBackToPrevious closes without this check.
		String content = contentEdit != null ? contentEdit.getText().toString() : "";
		if(!TextUtils.isEmpty(content)){
			showConfirmDialog(this, null, getResources().getString(R.string.quit_confirm_content), null, null, new AddShowSubmitCallback(this));
		}else{
			super.finish();
		}
	}
	
	/** 直接关闭，不经过上面询问的 finish() */
	void goBackToPrevious() {
		super.finish();
	}

	final void submitShow(){
		// The text is trimmed here, so input made only of spaces is rejected with a toast.
		String content = contentEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(content)){
			Map<String, String> params = new HashMap<String, String>();
			params.put("nr", content);
			StringBuffer fids = new StringBuffer("");
			// Only cells with a tag contribute, which leaves out the untagged add cell; each tag
			// is read as a map holding a "fid" string. Fids x and y build "x;y;", and the
			// substring drops the last semicolon to send "x;y"; with none, an empty string is
			// sent.
			for (int i = 0; i < photoViews.size(); i++) {
				if(photoViews.get(i).getTag() != null){
					fids.append((String)((HashMap<String, Object>) photoViews.get(i).getTag()).get("fid"))
							.append(";");
				}
			}
			if(fids.length() > 0){
				params.put("fids", fids.substring(0, fids.length() - 1));
			}else{
				params.put("fids", "");
			}
			// Set before the request so onRequestFinish marks the reply as 102; the loading dialog
			// is created and shown after the request is queued.
			pendingRequestCode = 102;
			request(ServerConfig.addXyxUrl, params, ProjectListResponse.class);
			createLoadingDialog(this);
			showLoading("提交中");
		}else{
			Toast.makeText(this, R.string.input_show_content, Toast.LENGTH_SHORT).show();
		}
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any result except cancelled counts as a change, and the branch is picked by requestCode.
    	// A picture result starts a list upload whose files come from AddShowFileProvider, with a
    	// loading dialog shown; a show-image result only refreshes the grid adapter.
    	if(resultCode != RESULT_CANCELED){ // 表示有图片变化
	    	switch (requestCode) {
			case REQUEST_PICTURE:
				createLoadingDialog(this);
				showLoading("上传中");
				AddShowFileProvider provider = new AddShowFileProvider(this);
				UploadRequest uploadRequest = new UploadRequest(ServerConfig.uploadFileListUrl,
						new AddShowUploadListener(this), null, UploadFileResponse.class, 
						provider);
				MyApplication.getInstance().getRequestQueue().execute(uploadRequest);
				break;
			case REQUEST_SHOW_IMAGE:
				if(photoAdapter != null){
					photoAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
    	}
    }
    
    AddShowPhotoAdapter photoAdapter;
    
    File tempDir;
    
    final File saveTempImage(String url,String fileName ){
    	StorageHelper storage = new StorageHelper(this);
		String path = storage.getStoragePath()+ "/acmeapps/YixintongNT/uplaod/temp/";
		tempDir = new File(path);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		File imageFile = null;
		Log.i("AddShow", "imagePath:" + url);
		try {
			File file = new File(url);
			imageFile = file;
			// The original file is returned unchanged unless ImageUtils reports it needs
			// compressing for 600 x 800. In that case the decoded bitmap is written as a quality
			// 100 JPEG named fileName plus .jpg in the temp directory, and then recycled.
			if (ImageUtils.needCompress(file, 600, 800)) {
				Bitmap bitmap = ImageUtils.decodeBitmap(url, 600, 800);
				imageFile = new File(path + fileName+".jpg");
				FileOutputStream fos = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				bitmap.recycle();
				bitmap = null;
				System.gc();
			}
		} catch (Exception e) {
			// Any exception gives a null result, clears the shared selected-photo list and deletes
			// the plain files in the temp directory, leaving subdirectories. The failure toast
			// goes through runOnUiThread, so it also appears when this runs on a worker thread.
			e.printStackTrace();
			imageFile = null;
			ShowAllPhotoActivity.selectedPhotos.clear();
			runOnUiThread(new AddShowUploadFailedToast(this));
			Log.i("AddShow", "上传失败,图片不存在");
			File[] contents = tempDir.listFiles();
			if (contents != null) {
				for (int i = 0; i < contents.length; i++) {
					if (contents[i].isFile()) {
						contents[i].delete();
					}
				}
			}
		}
		return imageFile;
    }
    
    Handler responseHandler = new AddShowHandler(this);
    
    public static List<View> photoViews = null;

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message message = responseHandler.obtainMessage();
		// Codes 102 and 103 set what and reset pendingRequestCode to -1; any other code leaves
		// what at 0, and the response always travels in obj.
		switch (pendingRequestCode) {
		case 102:
			message.what = 102;
			pendingRequestCode = -1;
			break;
		case 103:
			message.what = 103;
			pendingRequestCode = -1;
		default:
			break;
		}
		message.obj = response;
		responseHandler.sendMessage(message);
	}
	
	@Override
	protected void onDestroy() {
		// photoViews is static, so it is cleared and set to null here to release the view
		// references; initViews builds a new list the next time the screen is created.
		if(photoViews != null){
			photoViews.clear();
			photoViews = null;
		}
		super.onDestroy();
	}
	
}
