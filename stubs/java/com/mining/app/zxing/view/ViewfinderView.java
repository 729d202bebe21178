/* Stand-in for the capture helpers' ViewfinderView: darkens the preview around a centred square in which the code is to
 * be held. */
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xff00c000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 重绘取景框 */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Fixed centred square of three-fifths the shorter side, unlike zxing's ViewfinderView,
		// which uses the camera's framing rectangle.
		int size = Math.min(width, height) * 3 / 5;
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + size, paint);
		canvas.drawRect(left + size, top, width, top + size, paint);
		canvas.drawRect(0, top + size, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(left, top, left + size, top + size, paint);
	}
}
