/*
 * Shows the work menu with four entries and keeps menuIds, the ids parsed from the comma-separated
 * string that MyApplication holds. The ids are read in onCreate and read again when a launched
 * screen returns result 200, which is then passed back to this activity's caller. downloadApk
 * either installs a package that is already downloaded, or shows a download notification and
 * starts a DownloadThread that reports to downloadHandler.
 */
package com.elvavel.ntzf.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 综治工作
 */
public class ComprehensiveGovernActivity extends BaseRequestActivity {

	List<String> menuIds = new ArrayList<String>();

	private View.OnClickListener clickListener = new ComprehensiveGovernClickListener(
			this);

	Notification downloadNotification;
	NotificationManager notificationManager;
	File apkFile;
	Handler downloadHandler = new UpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cg);

		// Example: "3,7,12" gives menuIds [3, 7, 12]. An empty string gives one empty id. Null
		// leaves menuIds unchanged.
		String sMenuids =  MyApplication.getInstance()
				.getMenuids();
		if(null != sMenuids){
			menuIds.clear();
			String[] ids = sMenuids.split("\\,");
			if(null != ids){
				for(int i=0;i<ids.length;i++){
					menuIds.add(ids[i]);
				}
			}
		}

		initViews();
	}

	private void initViews() {
		View titleLeftButton = getBackView();
		titleLeftButton.setOnClickListener(clickListener);
		titleLeftButton.setVisibility(View.VISIBLE);

		getTitleView().setText(
				R.string.main_title_cg);

		View disputesEntry = findViewById(R.id.meditationDisputesLayout);
		View neighbourhoodEntry = findViewById(R.id.neighbourhoodLayout);
		View consultationEntry = findViewById(R.id.consultation);
		View leagueEntry = findViewById(R.id.leagueLayout);

		disputesEntry.setOnClickListener(clickListener);
		consultationEntry.setOnClickListener(clickListener);
		neighbourhoodEntry.setOnClickListener(clickListener);
		leagueEntry.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 200 means the menu may have changed, so menuIds is rebuilt the same way as in
		// onCreate and 200 is forwarded to the caller.
		if (resultCode == 200) {
			//菜单是否有改变
			String sMenuids = MyApplication.getInstance()
					.getMenuids();
			if(null != sMenuids){
				menuIds.clear();
				String[] ids = sMenuids.split("\\,");
				if(null != ids){
					for(int i=0;i<ids.length;i++){
						menuIds.add(ids[i]);
					}
				}
			}
			setResult(200);
		}
	}

	/**
	 * 判断指定包名是否存在
	 */
	boolean isPackageInstalled(String packageName) {
		boolean flag = false;
		try {
			// getPackageInfo throws when the package is not installed. The catch turns that, and
			// any other failure, into false.
			if (getPackageManager().getPackageInfo(packageName, 0) != null) {
				flag = true;
			}
		} catch (Exception e) {
		}
		return flag;
	}

	final void downloadApk(String url, String version) {
		StorageHelper storage = new StorageHelper(this);
		String dirPath = storage.getStoragePath() + "/PinganlmNT/downLoad/";
		File parent = new File(dirPath);
		if (!parent.exists()) {
			parent.mkdirs();
		}
		// The file name includes the version. If a file for the same version is already saved, it
		// is installed directly and no download starts.
		apkFile = new File(dirPath, "PinganlmNT_" + version + ".apk");
		if (apkFile.exists()) {
			installApk(apkFile);
		} else {
			// Id 100 identifies the download notification, which is shown with a custom layout
			// before the thread starts.
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			downloadNotification = new Notification();

			downloadNotification.icon = R.drawable.logo_b;
			downloadNotification.contentView = new RemoteViews(getPackageName(),
					R.layout.notification_download);
			notificationManager.notify(100, downloadNotification);
			startDownloadThread(url, downloadHandler, this, apkFile);
		}
	}

	private void installApk(File file) {
		Intent openfile = new Intent();
		// NEW_TASK plus ACTION_VIEW with the package-archive MIME type hands the file to whichever
		// app handles package archives.
		openfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		openfile.setAction(Intent.ACTION_VIEW);
		openfile.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(openfile);
	}

	public void startDownloadThread(String downloadUrl, Handler downloadHandler,
									Context context, File apkFile) {
		DownloadThread downloadThread = new DownloadThread(this, downloadUrl,
				apkFile, downloadHandler);
		downloadThread.start();
	}
}
