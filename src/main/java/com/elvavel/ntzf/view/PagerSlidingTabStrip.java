/*
 * setViewPager registers this strip as the pager's page listener and builds one tab per page. A
 * tap calls pager.setCurrentItem, and the pager's onPageSelected then restyles the tabs, scrolls
 * the chosen one toward the centre and redraws the indicator. Every page event is also forwarded
 * to delegatePageListener. setViewPager has to come before notifyDataSetChanged, which uses pager
 * without a null check.
 */
package com.elvavel.ntzf.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * ViewPager 的横向标签栏：每页一个标签（文字取自 adapter 的 getPageTitle），
 * 点击标签切换到该页，当前页的标签换色并在底部画一条指示线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Holds one TextView per page, with child index equal to page index; onClick, updateTabStyles
	 * and onDraw all rely on this.
	 */
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;
	private final int textColor;
	private final int selectedTextColor;

	private ViewPager pager;
	/** 调用者设置的页面监听，页面事件转给它 */
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int currentPosition;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fills the viewport so that a few tabs stretch across the full width.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// Scroll views skip onDraw by default, and the indicator is drawn there.
		setWillNotDraw(false);
		Resources res = getResources();
		indicatorHeight = res.getDimensionPixelSize(R.dimen.tab_strip_indicator_height);
		tabPadding = res.getDimensionPixelSize(R.dimen.tab_strip_tab_padding);
		textColor = res.getColor(R.color.tab_strip_text);
		selectedTextColor = res.getColor(R.color.tab_strip_text_selected);
		// The indicator uses the same color as the selected tab's text.
		indicatorPaint.setColor(selectedTextColor);
		indicatorPaint.setStyle(Paint.Style.FILL);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 绑定 ViewPager 并按它的 adapter 建标签
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Added rather than set, so the pager can keep other listeners; the caller's own listener
		// goes through setOnPageChangeListener.
		pager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/**
	 * adapter 的页变了以后重建标签
	 */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A pager with no adapter gives zero tabs, and onDraw then draws nothing.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(this);
			// 标签少时平分宽度，多时按文字宽度排开并可横向滚动
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		// Matches the tab styles to the page the pager already shows.
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	/**
	 * 点击标签：切到对应页
	 */
	@Override
	public void onClick(View v) {
		// The tapped child's index is the page index.
		pager.setCurrentItem(tabsContainer.indexOfChild(v));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (delegatePageListener != null) {
			delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		updateTabStyles();
		View tab = tabsContainer.getChildAt(position);
		// Example: a tab at left 300 px and 100 px wide, in a 400 px strip, scrolls to 300 - 150 =
		// 150. Tabs near the start clamp to 0.
		if (tab != null) {
			// 把选中的标签滚到中间
			smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
		}
		if (delegatePageListener != null) {
			delegatePageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (delegatePageListener != null) {
			delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == currentPosition);
			tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
		}
		// Forces a redraw so onDraw moves the indicator to the new tab.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tabs, or a position beyond the last tab, this is null and nothing is drawn.
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		// 选中标签下方的指示线
		int bottom = getHeight();
		// Spans the selected tab's horizontal extent along the bottom edge. It jumps on selection
		// rather than following a swipe, because onPageScrolled only forwards the event.
		canvas.drawRect(tab.getLeft(), bottom - indicatorHeight, tab.getRight(), bottom, indicatorPaint);
	}
}
