/*
 * Main screen of the app. It wires four tab containers to one shared tab listener, selects the
 * home tab on start, and asks the server for the latest version of this software. An update is
 * installed through startDownload. It reuses an APK already saved for that version, or shows a
 * progress notification and fetches the file on a FileDownloadThread that reports to
 * downloadHandler. Back needs two presses within 2.5 seconds to end the process, and user-screen
 * results are routed back to userFragment.
 */
package com.elvavel.ntzf.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.UpdateResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.config.StorageHelper;
import com.elvavel.ntzf.net.ApiRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FragmentActivity {

	/**
	 * Time of the last back press that did not exit. It starts at 0, so the very first press
	 * measures an interval equal to the current clock and only records the time.
	 */
	private long lastBackPressTime;

	ViewGroup homeTab;
	ViewGroup userTab;
	ViewGroup newsTab;
	ViewGroup questionnaireTab;

	HomePageFragment homeFragment;

	UserPageFragment userFragment;

	NewsListFragment newsFragment;

	QuestionnairePageFragment questionnaireFragment;
	Notification downloadNotification;// 下载提醒
	NotificationManager notificationManager;// 通知管理
	String latestVersion;
	File apkFile;

	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;

	TextView titleView;
	ImageView backButton;

	int currentTab = 0;
	/**
	 * Compared with the result code, not the request code, in onActivityResult.
	 */
	public static final int USER_INFO_UPDATE_CODE = 200;
	public static final int USER_IMAGE_UPDATE_CODE = 201;

	boolean isUpdating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		titleView = (TextView) findViewById(R.id.titleView);
		fragmentManager = getSupportFragmentManager();
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(new BackClickListener(this));
		homeTab = (ViewGroup) findViewById(R.id.homeTab);
		userTab = (ViewGroup) findViewById(R.id.userTab);
		newsTab = (ViewGroup) findViewById(R.id.newsTab);
		questionnaireTab = (ViewGroup) findViewById(R.id.questionnaireTab);
		homeTab.setOnClickListener(tabClickListener);
		userTab.setOnClickListener(tabClickListener);
		newsTab.setOnClickListener(tabClickListener);
		questionnaireTab.setOnClickListener(tabClickListener);
		// Selecting the first tab goes through the same listener as a real tap. tabClickListener
		// is already assigned here because field initializers run when the activity is
		// constructed, before onCreate.
		homeTab.performClick();
		checkVersion();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A press that is not the second of a pair only shows the exit hint and returns false.
			if (isDoubleBackPress()) {
				android.os.Process.killProcess(android.os.Process.myPid());
				result = super.onKeyDown(keyCode, event);
			} else {
				Toast.makeText(this, getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Returns true only if the previous recorded press was less than 2500 ms ago. For example,
	 * presses at 10000 and 11200 ms give 1200 and exit, while presses at 10000 and 13000 give
	 * 3000, so 13000 is stored and the hint is shown. A zero or negative interval from a clock
	 * change also counts as a first press.
	 */
	private boolean isDoubleBackPress() {
		long currentBackPressTime = System.currentTimeMillis();
		long intervalTime = currentBackPressTime - lastBackPressTime;

		if (0L < intervalTime && intervalTime < 2500L) {
			return true;
		} else {
			lastBackPressTime = currentBackPressTime;
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("************MainActivity");
		System.out.println("resultCode=============" + resultCode);
		// Both branches do nothing while userFragment is still null.
		if (resultCode == USER_INFO_UPDATE_CODE) {
			if (userFragment != null) {
				userFragment.initRefreshUserInfo();
			}
		} else if (resultCode == USER_IMAGE_UPDATE_CODE) {
			if (userFragment != null) {
				userFragment.initUserImage();
			}
		}
	}

	private View.OnClickListener tabClickListener = new TabClickListener(this);

	private void checkVersion() {
		// The only request parameter is the software name from resources; the reply is parsed as
		// UpdateResponse and handed to a ResponseForwarder bound to this activity.
		Map<String, String> updateParams = new HashMap<String, String>();
		updateParams.put("softwarename", getResources().getString(R.string.softwarename));
		ApiRequest versionRequest = new ApiRequest(ServerConfig.versionUrl, new ResponseForwarder(this), updateParams,
				UpdateResponse.class);
		MyApplication.getInstance().getRequestQueue().execute(versionRequest);
	}

	Handler downloadHandler = new DownloadHandler(this);

	/**
	 * 开始下载
	 */
	final void startDownload(String apkUrl, String versionCode) {
		StorageHelper storageHelper = new StorageHelper(this);
		// Downloads live in a fixed subfolder under the path StorageHelper reports, and the
		// folders are created on first use.
		String downloadPath = storageHelper.getStoragePath() + "/ZhengfaNT/downLoad/";
		File downloadDir = new File(downloadPath);
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}
		// One file per version, so versionCode "12" gives ZhengfaNT_12.apk, and a repeated request
		// for the same version finds the earlier file.
		apkFile = new File(downloadPath, "ZhengfaNT_" + versionCode + ".apk");
		if (apkFile.exists()) {
			installApk(apkFile);
		} else {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			downloadNotification = new Notification();
			downloadNotification.icon = R.drawable.jinfuguihua;
			downloadNotification.contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
			// Notification id 100 is the id the download progress notification is posted under.
			notificationManager.notify(100, downloadNotification);
			downLoadSchedule(apkUrl, downloadHandler, this, apkFile);
		}
	}

	/**
	 * 安装apk
	 * 
	 * @param apkFile
	 */
	void installApk(File apkFile) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// The file URI plus the package-archive MIME type hands the APK to the system installer.
		// NEW_TASK lets it open as its own task.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	public void downLoadSchedule(String url, Handler handler, Context context, File file) {
		// Each call starts a separate thread. Progress and completion come back through the given
		// handler; the context parameter is not passed on.
		new FileDownloadThread(this, url, file, handler).start();
	}

}
