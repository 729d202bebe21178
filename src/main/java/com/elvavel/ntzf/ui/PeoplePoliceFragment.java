/*
 * Shows the police tab's entries, all wired to one PeoplePoliceClickListener, and offers helpers
 * to check whether an app is installed and to fetch and install an APK. downloadApk installs an
 * APK already in the download folder, or otherwise posts a progress notification and starts
 * FileDownloadThread2 with downloadHandler. notificationManager, notification and apkFile are kept
 * in fields so they outlive the call. activity is set in onCreate and is needed by isAppInstalled
 * and downloadApk.
 */
package com.elvavel.ntzf.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.StorageHelper;

import java.io.File;

/**
 * 人民警察Fragment
 */
public class PeoplePoliceFragment extends BaseRequestFragment {
    Context activity;
    private View.OnClickListener clickListener = new PeoplePoliceClickListener(this);
    /**
     * Built with this fragment and handed to each download thread.
     */
    Handler downloadHandler = new UpdateProgressHandler(this);
    NotificationManager notificationManager;
    Notification notification;
    File apkFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_police, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        View shouAnlistItem = view.findViewById(R.id.people_police_shouan_list);
        View jiedanListItem = view.findViewById(R.id.people_police_jiedan_list);
        View yingxinListItem = view.findViewById(R.id.people_police_yingxin_list);
        View youjuListItem = view.findViewById(R.id.people_police_youju_list);
        View wanggeListItem = view.findViewById(R.id.people_police_wangge_list);
        View hegeListItem = view.findViewById(R.id.people_police_hege_list);
        View gongzuotaiListItem = view.findViewById(R.id.people_police_gongzuotai_list);
        View zhuyuanListItem = view.findViewById(R.id.people_police_zhuyuan_list);
        View qingdunListItem = view.findViewById(R.id.people_police_qingdun_list);
        View kaoshiListItem = view.findViewById(R.id.people_police_kaoshi_list);
        View jiguanListItem = view.findViewById(R.id.people_police_jiguan_list);
        View xuexiListItem = view.findViewById(R.id.people_police_xuexi_list);
        shouAnlistItem.setOnClickListener(clickListener);
        jiedanListItem.setOnClickListener(clickListener);
        yingxinListItem.setOnClickListener(clickListener);
        youjuListItem.setOnClickListener(clickListener);
        wanggeListItem.setOnClickListener(clickListener);
        hegeListItem.setOnClickListener(clickListener);
        gongzuotaiListItem.setOnClickListener(clickListener);
        zhuyuanListItem.setOnClickListener(clickListener);
        qingdunListItem.setOnClickListener(clickListener);
        kaoshiListItem.setOnClickListener(clickListener);
        jiguanListItem.setOnClickListener(clickListener);
        xuexiListItem.setOnClickListener(clickListener);
        // The office entry is wired straight from its id, with the same listener as the twelve
        // rows above.
        view.findViewById(R.id.peoplepolice_item_office).setOnClickListener(clickListener);
    }

    boolean isAppInstalled(String packageName) {
        boolean isInstalled = false;
        try {
            // getPackageInfo throws when the package is not found; any exception is caught and
            // false is returned, so every failure counts as not installed.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                isInstalled = true;
            }
        } catch (Exception e) {

        }
        return isInstalled;
    }

    final void downloadApk(String urlPath, String name) {
        StorageHelper storageHelper = new StorageHelper(activity);
        // Example: a storage path /s gives the folder /s/ZhengfaNT/downLoad/, and for name abc the
        // file ntga_abc.apk in it.
        String filePath = storageHelper.getStoragePath() + "/ZhengfaNT/" + "downLoad" + "/";
        File dirPath = new File(filePath);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        apkFile = new File(filePath, "ntga_" + name + ".apk");
        // An existing file with this name is installed at once and no download starts.
        if (apkFile.exists()) {
            installApk(apkFile);
        } else {
            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
            notification.icon = R.drawable.ic_notification;
            RemoteViews contentView = new RemoteViews(activity.getPackageName(), R.layout.progress_notification_layout);
            notification.contentView = contentView;
            // The id is fixed at 100, so a later download posts over the same notification; its
            // content is progress_notification_layout.
            notificationManager.notify(100, notification);
            downLoadSchedule(urlPath, downloadHandler, activity, apkFile);
        }
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent();
        // NEW_TASK lets the installer start as its own task; the data is a file Uri with the
        // Android package archive MIME type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public void downLoadSchedule(String urlStr, Handler mHandler, Context context, File file) {
        // Starts FileDownloadThread2 with this fragment, the url, the target file and the handler,
        // and returns at once while the thread runs.
        FileDownloadThread2 f = new FileDownloadThread2(this, urlStr, file, mHandler);
        f.start();
    }
}
