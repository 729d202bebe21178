/*
 * Shows a full-screen, swipeable viewer with one zoomable PhotoView page per entry of the static
 * files list. It opens at the position extra and marks that page in an IndicatorGroup of radio
 * buttons. Callers set files before starting; onDestroy sets it to null, so it has to be set again
 * before every launch. The window is laid out under the status bar, and the title bar is pushed
 * down by the status bar height. Taps on the root or on a photo go to close and toggle listeners
 * built with this activity.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.FileBean;
import com.elvavel.ntzf.loopview.IndicatorGroup;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * 图文预览页面
 */
public class PreviewImageTextActivity extends BaseTitleActivity{
    private RelativeLayout rootLayout;
    private HackyViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    View titleBar;
    RelativeLayout indicatorContainer;
    private View loadingView;
    IndicatorGroup pageIndicator;
    private ArrayList<View> pageViews = null;
    private int pageCount = 0;
    /**
     * Read once in onCreate for the page count; ImagePagerAdapter is given only the views and this
     * activity.
     */
    public static List<FileBean> files = new ArrayList<FileBean>();
    private ViewPager.OnPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //内容延伸到状态栏下
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_preview_image_text);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        indicatorContainer = (RelativeLayout)findViewById(R.id.img_indicator);
        loadingView = findViewById(R.id.loading_view);
        //点击隐藏页面
        rootLayout.setOnClickListener(new PreviewCloseClickListener(this));
        viewPager = (HackyViewPager) findViewById(R.id.pagerLayout);
        //滑动监听
        viewPager.setOnPageChangeListener(pageChangeListener);
        // One blank PhotoView per file; with three files there are pages 0 to 2, and initIndicator
        // is given 3.
        pageCount = files.size();
        for (int i = 0; i < pageCount; i++) {
            addPhotoPage();
        }
        //当前页码
        int pageIndex = getIntent().getIntExtra("position",0);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        pageIndicator = new IndicatorGroup(this);
        pageIndicator.initIndicator(pageCount);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicator.setLayoutParams(indicatorParams);
        ((RadioButton) pageIndicator.getChildAt(pageIndex)).setChecked(true);
        indicatorContainer.addView(pageIndicator);
        pagerAdapter = new ImagePagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pagerImage_gap));
        viewPager.setCurrentItem(pageIndex);
        //清除强制非全屏标志
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        //实现沉侵式虚拟状态栏覆盖
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension; if the id is not found, the height
        // stays 0 and the title bar gets no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // 标题栏下移状态栏高度
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleBarParams.setMargins(0, statusBarHeight, 0, 0);
        titleBar = findViewById(R.id.image_title);
        titleBar.setLayoutParams(titleBarParams);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading(){
        loadingView.setVisibility(View.GONE);
        loadingView.clearAnimation();
    }

    public void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading);
        loadingView.startAnimation(animation);
    }


    //添加页面
    private void addPhotoPage() {
        // Created lazily, so with no files pageViews stays null when it is handed to the adapter.
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        PhotoView photoView = new PhotoView(this);
        // Each page fills the pager on a solid black background.
        photoView.setBackgroundColor(0xff000000);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnPhotoTapListener(new PhotoTapToggleListener(this));
        pageViews.add(photoView);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A recreated instance closes itself instead of rebuilding, since its pages exist only
        // while files is set.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the list; the next launch needs files assigned again.
        files = null;
        super.onDestroy();
    }

}
