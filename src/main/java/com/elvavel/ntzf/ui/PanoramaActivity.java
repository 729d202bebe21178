/*
 * Shows a street-level panorama at the lon and lat passed in the starting intent, using Baidu's
 * PanoramaView. The application-wide BMapManager is created and initialized once, before the
 * layout is set. The view's onPause, onResume and destroy are called from the matching activity
 * callbacks.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.elvavel.ntzf.BaiduPermissionListener;
import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;

/**
 * 全景图预览页面
 */
public class PanoramaActivity extends BaseTitleActivity {
    private PanoramaView panoramaView;
    private View.OnClickListener clickListener = new PanoramaClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the manager exists by the time the layout creates the
        // panorama view.
        initBMapManager();
        setContentView(R.layout.activity_panorama);
        initViews();
    }

    private void initViews() {
        View backBtn = getBackView();
        backBtn.setOnClickListener(clickListener);
        backBtn.setVisibility(View.VISIBLE);
        TextView titleTextView = getTitleView();
        titleTextView.setText(R.string.title_panorama);
        panoramaView = (PanoramaView) findViewById(R.id.panorama);
        panoramaView.setShowTopoLink(true);
        //设置图片清晰度为高
        panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
        // A missing extra defaults to 0, and setPanorama is still called with that value.
        double lon = getIntent().getDoubleExtra("lon", 0);
        double lat = getIntent().getDoubleExtra("lat", 0);
        panoramaView.setPanorama(lon, lat);
    }

    private void initBMapManager(){
        MyApplication app = (MyApplication)this.getApplication();
        // Kept on the application, so later panorama screens reuse the first manager instead of
        // creating another.
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(app);
            /**
             * 如果BMapManager没有初始化则初始化BMapManager
             */
            app.mBMapManager.init(new BaiduPermissionListener());
        }
    }

    @Override
    protected void onPause() {
        // The view is paused, and later resumed, ahead of the activity's own callback.
        panoramaView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        panoramaView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        panoramaView.destroy();
        super.onDestroy();
    }
}
