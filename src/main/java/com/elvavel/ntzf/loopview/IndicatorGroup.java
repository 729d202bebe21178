/*
 * Builds a horizontal row of radio buttons used as page indicator dots. initIndicator clears any
 * earlier dots and adds amount new ones, each 10 dp square with a custom button drawable; the
 * pager checks one of them to mark the current page.
 */
package com.elvavel.ntzf.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvavel.ntzf.R;

/**
 * 描述:指示点布局
 *
 */
public class IndicatorGroup extends RadioGroup {
	/** 上下文 */
	private Context context;
	public IndicatorGroup(Context context) {
		this(context, null);
		this.context = context;
	}

	public IndicatorGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 初始化指示点
	 * @param amount    指示点数量
	 */
	public void initIndicator(int amount) {
		this.setOrientation(HORIZONTAL);
		this.removeAllViews();

		// 10 dp converted to pixels for this screen, for example 20 px at density 2.0.
		int indicatorSize = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics()));
		for (int i = 0; i < amount; ++i) {
			RadioButton rb = new RadioButton(context);
			rb.setButtonDrawable(R.drawable.nng_fj_view_indicator_bg);
			LayoutParams layoutParams = new RadioGroup.LayoutParams(
					indicatorSize, indicatorSize);
			rb.setLayoutParams(layoutParams);
			rb.setBackgroundDrawable(null);
			rb.setClickable(false);
			this.addView(rb);
		}

	}

}
