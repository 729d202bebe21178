package com.elvavel.ntzf.view;

/**
 * MyRefreshListView 的下拉刷新、加载更多回调
 */
public interface RefreshListViewListener {

	/**
	 * 下拉刷新：头部拉过自身高度后松开时调用
	 */
	void onRefresh();

	/**
	 * 加载更多：点击底部“查看更多”时调用
	 */
	void onLoadMore();
}
