/*
 * Builds the user home page. It shows one of three header layouts, for logged-out, unverified or
 * verified users, with the user's avatar. bindViews attaches one shared click listener to every
 * tappable area and then calls initRefreshUserInfo, so the header matches the login state as soon
 * as the view exists. downloadApk prepares a target file and a notification, then starts
 * ApkDownloadThread, which reports through downloadHandler.
 */
package com.elvavel.ntzf.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.StorageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

/**
 * @ClassName     : UserPageFragment
 * @Description   : 用户主页面
 */
public class UserPageFragment extends BaseRequestFragment {

	/**
	 * Set to the host activity in onCreate. The storage, package manager and notification calls
	 * rely on it.
	 */
	Context context;
    private View verifiedLayout, loginLayout, unverifiedLayout;
    private TextView userNameView, loginNameView;
    ImageView avatarView, sideAvatarView;
    private DisplayImageOptions imageOptions;
    /**
     * Assigned in downloadApk before the download thread starts.
     */
    Notification downloadNotification;
    NotificationManager notificationManager;
    File apkFile;

    private View.OnClickListener clickListener = new UserPageClickListener(this);
    /**
     * Passed to ApkDownloadThread as the handler it reports through.
     */
    private Handler downloadHandler = new DownloadProgressHandler(this);
    public static final String EXTERNAL_PIC = Environment.getExternalStorageDirectory() 
	+ "/examplecorp/YixintongNT/portrait";

	public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory() + "/" 
		+ Environment.DIRECTORY_DCIM;
	
	/**
	 * A file name only; the folder is not part of it.
	 */
	public static final String CAPTURE_PHOTO = "cameraImg.jpg";
	
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        context = getActivity();
	        // Caches images in memory and on disc, decodes them as RGB_565 and honours EXIF
	        // orientation. The options are built once per fragment instance.
	        if (null == imageOptions) {
	            imageOptions = new DisplayImageOptions.Builder()
	                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT).resetViewBeforeLoading(false).cacheOnDisc(true)
	                    .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).considerExifParams(true).build();
	        }
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View v = inflater.inflate(R.layout.fragment_user_page, container, false);
	        bindViews(v);
	        return v;
	    }

	    private void bindViews(View v) {
	        verifiedLayout = v.findViewById(R.id.verified_layout);
	        loginLayout = v.findViewById(R.id.not_login_layout);
	        unverifiedLayout = v.findViewById(R.id.unverified_layout);
	        avatarView = (ImageView) v.findViewById(R.id.user_portrait);
	        sideAvatarView = (ImageView) v.findViewById(R.id.situ_user_portrait);
	        userNameView = (TextView) v.findViewById(R.id.situ_user_name);
	        loginNameView = (TextView) v.findViewById(R.id.user_login_name);

	        View miBtn = v.findViewById(R.id.mi_area);
	        View yxBtn = v.findViewById(R.id.yx_area);
	        View grxxBtn = v.findViewById(R.id.grxx_area);
	        View sjxsBtn = v.findViewById(R.id.sjxs_area);
	        miBtn.setOnClickListener(clickListener);
	        yxBtn.setOnClickListener(clickListener);
	        grxxBtn.setOnClickListener(clickListener);
	        sjxsBtn.setOnClickListener(clickListener);
	        v.findViewById(R.id.mine_service).setOnClickListener(clickListener);
	        v.findViewById(R.id.my_guanzhu).setOnClickListener(clickListener);
	        v.findViewById(R.id.mine_report).setOnClickListener(clickListener);

	        View cjwtBtn = v.findViewById(R.id.cjwt_layout);
	        verifiedLayout.setOnClickListener(clickListener);
	        unverifiedLayout.setOnClickListener(clickListener);
	        loginLayout.setOnClickListener(clickListener);
	        cjwtBtn.setOnClickListener(clickListener);
	        // Called last, after every view field above is assigned, because it writes into those
	        // views.
	        initRefreshUserInfo();
	    }
	    
	    /**
	     * Public so the page can be redrawn after the login state changes. When logged out, it
	     * leaves the avatar views unchanged.
	     */
	    public void initRefreshUserInfo() {
	    	if (!MyApplication.getInstance().isLogin()) {
	            verifiedLayout.setVisibility(View.GONE);
	            unverifiedLayout.setVisibility(View.GONE);
	            loginLayout.setVisibility(View.VISIBLE);
	        } else {
	            // 0 selects the unverified header. Any other value is treated as verified and
	            // fills in the name fields.
	            if (MyApplication.getInstance().getIswh() == 0) {
	                verifiedLayout.setVisibility(View.GONE);
	                loginLayout.setVisibility(View.GONE);
	                unverifiedLayout.setVisibility(View.VISIBLE);
	            } else {
	                loginLayout.setVisibility(View.GONE);
	                unverifiedLayout.setVisibility(View.GONE);
	                verifiedLayout.setVisibility(View.VISIBLE);

	                userNameView.setText(MyApplication.getInstance().getUserName());
	                loginNameView.setText(MyApplication.getInstance().getLoginName());
	            }
	            String downloadUrl = MyApplication.getInstance().getHeadUrl();
	            // A cached bitmap wins over the URL and is set on both avatars. A URL loads only
	            // into avatarView, through PortraitImageLoadListener. With neither, both avatars
	            // show the default image.
	            if(MyApplication.getInstance().getUserPortrait() != null) {
	                avatarView.setImageBitmap(MyApplication.getInstance().getUserPortrait());
	                sideAvatarView.setImageBitmap(MyApplication.getInstance().getUserPortrait());
	            } else {
	            	if (!TextUtils.isEmpty(downloadUrl)) {
	            		ImageLoader.getInstance().displayImage(downloadUrl, avatarView, imageOptions,
	            				new PortraitImageLoadListener(this));
					} else {
						avatarView.setImageResource(R.drawable.portrait_default);
						sideAvatarView.setImageResource(R.drawable.portrait_default);
					}
	            }
	        }
	    }
	    
	    public void initUserImage() {
	    	// Updates only the main avatar, not sideAvatarView. A null cached portrait clears the
	    	// image.
	    	avatarView.setImageBitmap(MyApplication.getInstance().getUserPortrait());
	    }
	    // 检查APP是否已经安装
		boolean isAppInstalled(String packageName) {
	    	boolean installed =false; 
	        try { 
	                // getPackageInfo throws when the package is not installed. Any exception is
	                // caught and reported as false.
	                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
	                if(packageInfo !=null) installed =true; 
	        	  } catch (Exception e) { 
	        		  installed =false; 
	        	  } 
	        return installed; 
	    }	
	final void downloadApk(String url) {
		StorageHelper helper = new StorageHelper(context);
		// The download folder is the storage path plus "/ZhengfaNT/downLoad/". mkdirs also creates
		// any missing parent folders.
		String expPath = helper.getStoragePath() + "/ZhengfaNT/downLoad" + "/";
	    File exp = new File(expPath);
	    if (!exp.exists()) {
	    	exp.mkdirs(); // 创建物理路径
	    }
	    String expname="mobileOA.apk";
	    // apk文件本地存储地面
	    apkFile = new File(expPath,expname);
	    // An existing file (an earlier download) is deleted first, so every call downloads afresh.
	    if (apkFile.exists()) {
			apkFile.delete();
		}
		// Posts a notification with a custom RemoteViews layout under id 100. Later notify calls
		// with the same id update this one notification.
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		downloadNotification = new Notification(); 
		downloadNotification.icon = R.drawable.ntzfllogo;
		downloadNotification.contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notify);
	    notificationManager.notify(100, downloadNotification);
	    // Returns at once; the file is written on ApkDownloadThread.
	    downLoadSchedule(url, downloadHandler, context, apkFile);
	}
	public void downLoadSchedule(String url, Handler handler, Context context, File
			apkFile) { 
		// Starts ApkDownloadThread with this fragment, the URL, the target file and the handler.
		new ApkDownloadThread(this, url, apkFile, handler).start(); 
	}	
}
