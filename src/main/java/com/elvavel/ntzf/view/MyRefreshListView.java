/*
 * Pulling down at the top reveals the header. Releasing past headerHeight starts a refresh through
 * listener.onRefresh; releasing short of it collapses the header. A tap on the footer calls
 * listener.onLoadMore. The flags refreshing and loadingMore block repeat requests until the caller
 * ends them with stopRefresh, stopLoadMore, showNoMoreData or setPullLoadEnable.
 */
package com.elvavel.ntzf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

/**
 * 可下拉刷新、点底部加载更多的列表。
 * 头部和底部作为不可点的 header/footer 行加入；performItemClick 把位置减去头部行数，
 * 所以 OnItemClickListener 收到的 position 就是 adapter 里的位置（items.get(position) 可用）。
 */
public class MyRefreshListView extends ListView implements View.OnClickListener {

	/** 下拉距离与头部露出高度之比 */
	private static final float PULL_RATIO = 1.8f;

	private View headerContent;
	private TextView headerHint;
	private View headerProgress;
	private View footerContent;
	private TextView footerHint;
	private View footerProgress;
	/** 头部完全露出时的高度，拉过它再松开就刷新 */
	private int headerHeight;

	private RefreshListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * -1 marks that no gesture is being tracked.
	 */
	private float lastY = -1;

	public MyRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.view_refresh_header, this, false);
		headerContent = header.findViewById(R.id.refresh_header_content);
		headerHint = (TextView) header.findViewById(R.id.refresh_header_hint);
		headerProgress = header.findViewById(R.id.refresh_header_progress);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.refresh_header_height);
		// Header and footer are added as non-selectable rows, so they never reach the item click
		// listener as data rows.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.view_refresh_footer, this, false);
		footerContent = footer.findViewById(R.id.refresh_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.refresh_footer_hint);
		footerProgress = footer.findViewById(R.id.refresh_footer_progress);
		footerContent.setOnClickListener(this);
		addFooterView(footer, null, false);
	}

	public void setRefreshListViewListener(RefreshListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 是否可以下拉刷新（默认可以）
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/**
	 * 是否显示底部“查看更多”（默认不显示）
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Enabling or disabling also drops any load in progress and hides the spinner, so the
		// footer starts from a clean state.
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		if (enable) {
			footerHint.setText(R.string.listview_footer_hint_normal);
			footerContent.setVisibility(View.VISIBLE);
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerHint.setText(R.string.listview_header_hint_normal);
		setHeaderVisibleHeight(0);
	}

	/**
	 * 加载更多结束，底部回到“查看更多”（已显示没有更多数据时不变）
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.listview_footer_hint_normal);
		}
	}

	/**
	 * 底部显示“没有更多数据了”，不再加载更多，直到再次 setPullLoadEnable(true)
	 */
	public void showNoMoreData() {
		pullLoadEnable = false;
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.load_no_data);
		footerContent.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击底部：加载更多
	 */
	@Override
	public void onClick(View v) {
		// Repeated taps while a load is pending, or after showNoMoreData, send no second request.
		if (pullLoadEnable && !loadingMore) {
			loadingMore = true;
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.listview_header_hint_loading);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	/**
	 * 位置减去头部行数，监听收到的是 adapter 中的位置
	 */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		// Example with one header: data row 0 sits at list position 1, so the listener receives 0.
		return super.performItemClick(view, position - getHeaderViewsCount(), id);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A MOVE that arrives without a DOWN seen here starts from the current y, so the first
		// delta is 0 rather than a jump measured from -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = getHeaderVisibleHeight();
			// visible > 0 lets an upward move shrink a header that is already open; with the
			// header closed, only downward moves count. Example: a 90 px finger move at PULL_RATIO
			// 1.8 grows the header by 50 px.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (visible > 0 || deltaY > 0)) {
				// 在列表顶部下拉：头部随手指露出
				setHeaderVisibleHeight((int) (visible + deltaY / PULL_RATIO));
				headerHint.setText(getHeaderVisibleHeight() > headerHeight
						? R.string.listview_header_hint_ready : R.string.listview_header_hint_normal);
				// Keeps the list scrolled to its top row so the growing header stays in view.
				setSelection(0);
			}
			break;
		// Any other action, such as UP or CANCEL, ends the gesture.
		default:
			lastY = -1;
			if (!refreshing && getHeaderVisibleHeight() > 0) {
				// Example with headerHeight 100: a release at 130 px starts a refresh, while a
				// release at 80 px snaps the header closed.
				if (pullRefreshEnable && getHeaderVisibleHeight() > headerHeight) {
					startRefresh();
				} else {
					setHeaderVisibleHeight(0);
				}
			}
			break;
		}
		// Events always reach ListView too, so normal scrolling and row taps keep working.
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		// The header is held at full height while refreshing; touches can't move it, because
		// refreshing blocks both the move branch and the release branch.
		setHeaderVisibleHeight(headerHeight);
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setText(R.string.listview_header_hint_loading);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private int getHeaderVisibleHeight() {
		// The header content's layout height is the amount of header shown.
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		// The cast requires the header content to sit inside a LinearLayout. Clamping at 0 keeps
		// an upward push from giving a negative height.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}
}
