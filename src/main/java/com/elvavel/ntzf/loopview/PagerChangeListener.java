/*
 * Internal page listener for LoopViewPager: each event goes first to the caller's listener, if one
 * is set, and page selection then moves the checked dot and the title to the matching item.
 */
package com.elvavel.ntzf.loopview;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.elvavel.ntzf.bean.NewsBean;

import java.util.List;

/**
 * 描述:ViewPager监听器
 *
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
	/** 当前View显示的ViewPager */
	final LoopViewPager pager;

	/**
	 * 创建实例
	 * @param pager
	 */
	PagerChangeListener(LoopViewPager pager) {
		super();
		this.pager = pager;
	}

	/**
	 * 页面选中事件，更新指示点与标题
	 */
	@Override
	public void onPageSelected(int position) {
		if (pager.userPageListener != null) {
			pager.userPageListener.onPageSelected(position);
		}
		// indicator is null until setAdapter runs, so early events only reach the caller's
		// listener. Virtual positions fold onto items: with 4 items, position 10 selects item 10 %
		// 4 = 2.
		if (pager.indicator != null) {
			// 改动指示点当前位置与标题
			pager.currentPosition = position % pager.realCount;
			((RadioButton) pager.indicator.getChildAt(pager.currentPosition)).setChecked(true);
			List<NewsBean> news = pager.adapter.getNews();
			if(news != null && news.size() > 0) {
				pager.titleView.setText(news.get(pager.currentPosition).getXwbt());
			}
		}
	}

	/**
	 * 页面滚动事件
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pager.userPageListener != null) {
			// Offsets are passed on as zero, so the caller sees only the page index.
			pager.userPageListener.onPageScrolled(position, 0f, 0);
		}
	}

	/**
	 * 页面滚动状态改变
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (pager.userPageListener != null) {
			pager.userPageListener.onPageScrollStateChanged(state);
		}

	}

}
