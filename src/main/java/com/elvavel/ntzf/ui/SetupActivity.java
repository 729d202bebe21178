/*
 * Settings screen with version check, help, about, cache clearing and logout. The update and
 * logout items are hidden when the user is not logged in. A version check goes through
 * BaseRequestActivity.request. onRequestFinish maps the reply to a handler message chosen by
 * downloadState. If the server's version string differs, the user may confirm a download.
 * checkAndDownloadApk either installs an existing file or shows a notification and starts
 * DownloadThread2, which gets the handler. Progress messages with what 200 update the
 * notification, and at 100 percent the APK is installed only if its package name and signatures
 * match this app.
 */
package com.elvavel.ntzf.ui;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DownloadApkResponse;
import com.elvavel.ntzf.bean.VersionBean;
import com.elvavel.ntzf.bean.VersionResponse;
import com.elvavel.ntzf.config.PrefsUtil;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.config.StorageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

public class SetupActivity extends BaseRequestActivity {

	/**
	 * Static, so it is shared by every instance of this screen.
	 */
	public static boolean isDownloading = false;
	Notification downloadNotification;
	/** 请求状态：0 检查更新，1 下载APK */
	int downloadState = -1;
	NotificationManager notificationManager;
	File apkFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		initViews();
	}

	private void initViews() {
		View back = getBackView();
		back.setOnClickListener(clickListener);
		back.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.title_setup);
		View update = findViewById(R.id.update);
		View help = findViewById(R.id.help);
		View about = findViewById(R.id.about);
		View cache = findViewById(R.id.cache);
		View logout = findViewById(R.id.logout);
		update.setOnClickListener(clickListener);
		help.setOnClickListener(clickListener);
		about.setOnClickListener(clickListener);
		cache.setOnClickListener(clickListener);
		logout.setOnClickListener(clickListener);

		boolean isLogin = MyApplication.getInstance().isLogin();
		if (!isLogin) {
			update.setVisibility(View.GONE);
			logout.setVisibility(View.GONE);
		}
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.leftButtonFrame:
				finish();
				break;
			case R.id.update:
				// 检查app最新版本
				downloadState = 0;
				request(ServerConfig.checkNewVersionUrl, null, VersionResponse.class);
				break;
			case R.id.help:
				Intent help = new Intent(SetupActivity.this, HelpActivity.class);
				startActivity(help);
				break;
			case R.id.about:
				Intent about = new Intent(SetupActivity.this, AboutActivity.class);
				startActivity(about);
				break;
			case R.id.cache:
				// 图片缓存是应用唯一的缓存
				String freed = clearCacheAndFormat(ImageLoader.getInstance().getDiskCache().getDirectory());
				Toast.makeText(SetupActivity.this, "清理缓存" + freed, Toast.LENGTH_SHORT).show();
				break;
			case R.id.logout:
				new AlertDialog.Builder(SetupActivity.this)
						.setMessage("您是否确定要退出登录?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 注销当前登录账号，返回登录页
										SharedPreferences loginPreferences = PrefsUtil.getPreferences(SetupActivity.this);
										loginPreferences.edit().putBoolean("autologin", false).commit();
										SharedPreferences guidePreferences = PrefsUtil.getPreferences(SetupActivity.this);
										guidePreferences.edit().putBoolean("isGuided", false).commit();
										MyApplication.getInstance().setIsLogin(false);
										Toast.makeText(SetupActivity.this, "成功退出登录", Toast.LENGTH_SHORT).show();
										startActivity(new Intent(SetupActivity.this, LoginActivity.class));
										finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
				break;
			default:
				break;
			}
		}
	};

	/** 下载的app名 */
	String apkName;

	@Override
	public void onRequestFinish(BaseResponse response) {
		Message msg = handler.obtainMessage();
		// With the initial state of -1 the message keeps what 0, which the handler's default
		// branch ignores because it is not 200.
		switch (downloadState) {
		case 0:
			/** 检查Apk最新版本，返回response */
			msg.obj = response;
			msg.what = 300;
			break;
		case 1:
			/** 下载APK，返回Object */
			msg.obj = response;
			msg.what = 100;
			break;

		default:
			break;
		}
		handler.sendMessage(msg);
	}

	/**
	 * 缓存大小
	 */
	long cacheSize = 0;

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// A null reply clears every notification of this app, not only the download one.
			case 100:
				/** 下载Apk */
				if (msg.obj == null) {
					isDownloading = false;
					if (downloadNotification != null && notificationManager != null)
						notificationManager.cancelAll();
					/** 请求失败 */
					return;
				} else {
					/** 请求成功 */
					DownloadApkResponse response = (DownloadApkResponse) msg.obj;
					response.getData();
				}
				break;
			case 700:
				// 清空缓存
				break;
			case 300:
				/** 检查APK,如果不是最新版本，提示升级 */
				if (msg.obj instanceof VersionResponse && ((VersionResponse) msg.obj).getData() != null) {
					if (msg.obj instanceof VersionResponse) {
						VersionResponse versionResponse = (VersionResponse) msg.obj;
						final VersionBean versionBean = versionResponse.getData();
						// Drops the extension from the server's file name. For example,
						// "app-2.1.apk" becomes "app-2.1".
						apkName = versionBean.getFjm().substring(0, versionBean.getFjm().lastIndexOf("."));
						// Plain string comparison: any difference from MyApplication.version
						// offers the upgrade, whether the server version is newer or older.
						if (!versionBean.getBbh().equals(MyApplication.version)) {
							new AlertDialog.Builder(SetupActivity.this)
									.setMessage(
											"最新版本为" + versionBean.getBbh()
													+ ",当前版本"
													+ MyApplication.version
													+ "。\n是否升级")
									.setPositiveButton(
											"升级",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													checkAndDownloadApk(
															versionBean.getWzlj(), apkName);
												}
											})
									.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											}).show();
						} else {
							Toast.makeText(SetupActivity.this, "已是最新版本",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(SetupActivity.this, "检查版本失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				/** 下载Apk的百分比 回调 */
				Bundle bundle = msg.getData();
				// Progress arrives in arg1 as a percentage. Values below 100 redraw the bar and
				// rate text on notification 100, and 100 or more cancels the notification and
				// installs apkFile.
				if (msg.what == 200) {
					int percent = msg.arg1;
					if (percent < 100) {
						if (notificationManager != null && downloadNotification != null) {
							downloadNotification.contentView.setTextViewText(
									R.id.rate, percent + "%");
							downloadNotification.contentView.setProgressBar(
									R.id.progress, 100, percent, false);
							notificationManager.notify(100, downloadNotification);
						}

					} else {
						if (downloadNotification != null && notificationManager != null)
							notificationManager.cancelAll();
						installApk(apkFile);
					}
				}
				break;
			}
		};
	};

	/**
	 * 删除缓存文件并返回格式化后的缓存大小
	 */
	private String clearCacheAndFormat(File cacheFile) {
		// Reset first because sumAndDeleteFiles adds into the field instead of returning a total.
		cacheSize = 0;
		sumAndDeleteFiles(cacheFile);
		DecimalFormat format = new DecimalFormat("#.##");
		// cacheSize is in bytes, so this gives KB. For example, 3,145,728 bytes is 3072 KB, which
		// is above 1024, so the text becomes "3M". Exactly 1024 KB stays "1024KB".
		double size = (double) cacheSize / (1024);
		String sizeText = "";
		if (size > 1024) {
			size = size / 1024;
			sizeText = format.format(size);
			sizeText = sizeText + "M";
			if (size > 1024) {
				double gigabytes = size / 1024;
				sizeText = format.format(gigabytes);
				sizeText = sizeText + "G";
			}
		} else {
			sizeText = format.format(size);
			sizeText = sizeText + "KB";
		}
		return sizeText;
	}

	/**
	 * 统计和删除该页面下面的所有的文件
	 * 
	 * @param dirPath
	 *            缓存路径
	 */
	private void sumAndDeleteFiles(File dirPath) {
		// Recurses into subdirectories and deletes only files, so the directory tree itself
		// remains.
		if (dirPath != null && dirPath.exists()) {
			File[] files = dirPath.listFiles();// 获取其file对象
			for (int i = 0; i < files.length; i++) {// 循环
				if (files[i].isFile()) {
					cacheSize = cacheSize + files[i].length();// 统计文件的大小
					files[i].delete();// 删除
				} else {
					sumAndDeleteFiles(files[i]);// 递归调用
				}
			}
		}
	}

	/**
	 * 安装APK
	 * 
	 * @param apkFile
	 *            .apk文件
	 */
	private void installApk(File apkFile) {
		// An APK that fails the package and signature check is deleted, so the next attempt
		// downloads it again instead of finding it on disk.
		if (!isSignedAsThisApp(apkFile)) {
			apkFile.delete();
			Toast.makeText(this, "安装包校验失败",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent install = new Intent();
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		install.setAction(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(install);
	}

	/**
	 * 判断APK与当前应用包名及签名是否一致
	 */
	private boolean isSignedAsThisApp(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// Rejects archives that cannot be parsed, that carry no signatures, or whose package
			// name differs from this app's.
			if (archive == null || archive.signatures == null
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element in order, and an app
			// with no signatures never matches.
			return own.signatures != null && own.signatures.length > 0
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 已下载则安装APK，否则显示通知并开始下载
	 * 
	 * @param url
	 *            下载地址
	 * @param publicApkName
	 *            拼入文件名的版本名
	 */
	final void checkAndDownloadApk(final String url, final String publicApkName) {
		StorageHelper storageHelper = new StorageHelper(this);
		// Files are stored under "<storage path>/ZhengfaNT/downLoad/", and the directory is
		// created when missing.
		String downloadDirPath = storageHelper.getStoragePath() + "/ZhengfaNT/" + "downLoad"
				+ "/";
		File downloadDir = new File(downloadDirPath);
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}
		// getName keeps only the last path segment, so a name like "a/b/app-2.1" gives
		// "ZhengfaNT_app-2.1.apk".
		apkFile = new File(downloadDirPath, "ZhengfaNT_" + new File(publicApkName).getName() + ".apk");
		// A file already present from an earlier download is installed directly, without
		// downloading again.
		if (apkFile.exists()) {
			installApk(apkFile);
		} else {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			downloadNotification = new Notification();
			downloadNotification.icon = R.drawable.ic_notification;
			downloadNotification.contentView = new RemoteViews(getPackageName(),
					R.layout.view_notification);
			// Uses id 100, the same id the progress updates in handler notify, so they redraw this
			// notification.
			notificationManager.notify(100, downloadNotification);
			startDownloadThread(url, handler, this, apkFile);
		}
	}

	/**
	 * 下载APK
	 * 
	 * @param url
	 *            下载地址
	 * @param handler
	 *            接收下载进度的handler
	 * @param context
	 * @param apkFile
	 *            保存的apk文件
	 */
	public void startDownloadThread(String url, Handler handler,
			final Context context, File apkFile) {
		new DownloadThread2(this, url, apkFile, handler).start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
