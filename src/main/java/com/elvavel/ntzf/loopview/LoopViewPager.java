/*
 * Extends ViewPager into an auto-scrolling loop over LoopViewPageAdapter pages, with a title and
 * indicator dots overlaid at the bottom of its parent. setAdapter reads the item count and builds
 * that overlay, so the pager must already have a parent ViewGroup; the overlay's layout rules are
 * RelativeLayout ones. A PagerChangeListener installed at construction keeps dots and title in
 * step with the page and forwards events to the caller's listener. A ScrollHandler posts timed
 * messages that advance one page at a time, and touches pause and resume that timer.
 */
package com.elvavel.ntzf.loopview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavel.ntzf.bean.NewsBean;

import java.util.List;

/**
 * 描述:实现ViewPager无限循环功能的类
 */
public class LoopViewPager extends ViewPager {
	/** 上下文 */
	private Context context;
	/** 当前View显示适配 */
	LoopViewPageAdapter adapter;
	/** 当前引导点组 */
	IndicatorGroup indicator;
	/** 实际广告个数 */
	int realCount;
	/** 自动滚动间隔 */
	int intervalMs = 3000;
	/** 当前显示位置 */
	int currentPosition = 0;
	/** 标题 */
	TextView titleView;
	/** 标题和指示点的容器 */
	private LinearLayout indicatorContainer;
	/** 用户当前设置监听器 */
	OnPageChangeListener userPageListener;
	/** 内部默认监听器 */
	private OnPageChangeListener internalPageListener = new PagerChangeListener(this);
	/** 能否自动滚动 */
	boolean canSchedule = true;
	/** 滚动控制信息 */
	Handler scrollHandler = new ScrollHandler(this);

	public LoopViewPager(Context context) {
		super(context);
		this.context = context;
		// Field initializers, internalPageListener among them, have already run here, so there is
		// a listener to register.
		registerPageListener();
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		registerPageListener();
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = (LoopViewPageAdapter) adapter;
		// realCount is at least 1, because getRealCount reports 1 for an empty list.
		realCount = this.adapter.getRealCount();
		setupViews();
	}

	/**
	 * 初始化显示引导点和标题
	 */
	public void setupViews() {
		int padding = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 6, getResources()
						.getDisplayMetrics()));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 引导点
		indicator = new IndicatorGroup(context);
		indicator.initIndicator(realCount);
		layoutParams.gravity = Gravity.RIGHT;
		indicator.setLayoutParams(layoutParams);

		// 标题
		titleView = new TextView(context);
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titleLayoutParams);
		titleView.setTextSize(14);
		titleView.setTextColor(Color.WHITE);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);

		//容器
		indicatorContainer = new LinearLayout(context);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the overlay to the bottom of the parent when that parent is a RelativeLayout.
		containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorContainer.setOrientation(LinearLayout.VERTICAL);
		indicatorContainer.setLayoutParams(containerParams);
		indicatorContainer.addView(titleView);
		indicatorContainer.addView(indicator);
		indicatorContainer.setBackgroundColor(0x55000000);
		indicatorContainer.setPadding(padding, padding, padding, padding);
		setCurrentItem(0);
		// 设置初始第一个引导点为选中
		((RadioButton) indicator.getChildAt(0)).setChecked(true);
		// 添加到父布局底部
		((ViewGroup) getParent()).addView(indicatorContainer);

		// 设定自动滚动
		startAutoScroll();

		// The overlay is hidden for an empty list, where the single page shows the placeholder
		// image.
		List<NewsBean> news = adapter.getNews();
		if(news != null && news.size() == 0) {
			indicatorContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新引导点
	 */
	public void updateIndicator(){
		if(adapter != null) {
			//更新引导点
			Log.i("LoopViewPager", "updateIndicator");
			// realCount and the dots are rebuilt from the adapter's current list, so this must run
			// after setNews to show new data.
			realCount = adapter.getRealCount();
			indicator.initIndicator(realCount);
			startAutoScroll();
			// Every page is rebuilt, because getItemPosition always answers POSITION_NONE. The pager
			// learns the new page count here, before it is moved.
			adapter.notifyDataSetChanged();
			setCurrentItem(0);
			// 设置初始第一个引导点为选中
			((RadioButton) indicator.getChildAt(0)).setChecked(true);

			//更新内容
			List<NewsBean> news = adapter.getNews();
			if(news != null && news.size() > 0) {
				indicatorContainer.setVisibility(View.VISIBLE);
				// The title comes from currentPosition, which the page listener sets to the
				// virtual position modulo realCount.
				titleView.setText(news.get(currentPosition).getXwbt());
			} else if (news != null) {
				indicatorContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置接口
	 * @param listener
	 */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Stores the caller's listener instead of replacing the internal one, which forwards each
		// event to it.
		this.userPageListener = listener;
	}

	/**
	 * 注册内部监听器，显示指示点和标题
	 */
	public void registerPageListener() {
		// Calls super directly, since this class's own override would only store the listener.
		super.setOnPageChangeListener(internalPageListener);
	}

	/**
	 * 触摸时停止自动滚动，抬起或取消时恢复
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
			startAutoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
			startAutoScroll();
			break;

		}

		// The event is passed on to ViewPager in every case, so swiping still works while the
		// timer is paused.
		return super.dispatchTouchEvent(ev);
	}


	/**
	 * 开始自动滚动，按间隔定时滚动
	 */
	public void startAutoScroll() {
		// canSchedule true means no scroll message is pending; clearing it after posting prevents
		// a second chain of timers, and ScrollHandler keeps reposting while it stays false. With
		// one item nothing is posted.
		if (canSchedule && realCount > 1) {
			scrollHandler.sendEmptyMessageDelayed(0, intervalMs);
			canSchedule = false;
		}
	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoScroll() {
		// Setting canSchedule also ends the chain, because ScrollHandler reposts only while it is
		// false.
		canSchedule = true;
		scrollHandler.removeMessages(0);
	}

}
