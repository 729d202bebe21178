/*
 * Handles LoopViewPager's auto-scroll timer messages: each one moves the pager forward one page
 * and, while auto-scroll is on, posts the next one after intervalMs.
 */
package com.elvavel.ntzf.loopview;

import android.os.Handler;
import android.os.Message;

/**
 * 描述:轮播处理信息
 *
 */
class ScrollHandler extends Handler {
	/** 当前View显示的ViewPager */
	final LoopViewPager pager;

	/**
	 * 创建实例
	 * @param pager
	 */
	ScrollHandler(LoopViewPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message message) {// 处理message并切换图片
		if (pager.adapter != null) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			if (!pager.canSchedule) {
				pager.scrollHandler.sendEmptyMessageDelayed(0, pager.intervalMs);
			}
		}
	}
}
