/*
 * Base for all screens. It resolves title bar widgets by tag on every call instead of holding
 * references. Layouts that have no such tagged views get null back from the getters.
 */
package com.elvavel.ntzf.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 所有界面的基类。标题栏的控件由各界面的布局自带（id 由各界面的监听决定），
 * 这里按 android:tag 找：标题 "title"、返回 "back"、右侧按钮 "right"。
 * 每次调用时才查找，没有标题栏的界面（如启动页）不受影响。
 */
public class BaseActivity extends FragmentActivity {

	/** 标题栏控件的 tag */
	static final String TAG_TITLE = "title";
	static final String TAG_BACK = "back";
	static final String TAG_RIGHT = "right";

	/**
	 * 标题文字
	 */
	public TextView getTitleView() {
		return (TextView) findViewByTag(TAG_TITLE);
	}

	/**
	 * 左侧返回按钮
	 */
	public View getBackView() {
		return findViewByTag(TAG_BACK);
	}

	/**
	 * 右侧按钮
	 */
	public View getRightView() {
		return findViewByTag(TAG_RIGHT);
	}

	/**
	 * 右侧按钮（ImageView）设置图片并显示
	 */
	public void setRightImage(int resId) {
		// The view tagged "right" must be an ImageView here and a TextView in setRightText, or the
		// cast throws.
		ImageView right = (ImageView) getRightView();
		right.setImageResource(resId);
		right.setVisibility(View.VISIBLE);
	}

	/**
	 * 右侧按钮（TextView）设置文字并显示
	 */
	public void setRightText(int resId) {
		TextView right = (TextView) getRightView();
		right.setText(resId);
		right.setVisibility(View.VISIBLE);
	}

	/**
	 * 标题文字左边的图标
	 */
	public void setTitleIcon(int resId) {
		// Puts the drawable on the left only; 0 leaves the other sides empty. The layout needs a
		// view tagged "title".
		getTitleView().setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	private View findViewByTag(String tag) {
		// Searches the whole window from the decor view and returns the first match, or null when
		// none exists.
		return getWindow().getDecorView().findViewWithTag(tag);
	}
}
