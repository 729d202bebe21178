/*
 * Draws the image clipped to a rounded rectangle. The corner radius is read once from
 * R.dimen.round_image_radius when the view is built. Each onDraw rebuilds the clip from the
 * current width and height and then lets ImageView draw inside it.
 */
package com.elvavel.ntzf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvavel.ntzf.R;

/**
 * 圆角图片：按圆角矩形裁剪后再画图
 */
public class XCRoundRectImageView extends ImageView {

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();
	private final float radius;

	public XCRoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = getResources().getDimension(R.dimen.round_image_radius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The rectangle is reset on every draw, so the rounding follows any size change after
		// layout.
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// Saving before the clip and restoring after it keep the clip from reaching anything drawn
		// later on the same canvas.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
