/*
 * Draws a downward-pointing triangle across the full width of the view. Its color defaults to a
 * resource blue at full alpha and can be replaced through setColor. onDraw rebuilds the path from
 * the measured size on each call.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norvinor.btmarket.R;

public class TriangleView extends View {

	private Paint paint;
	private Path path;
	private int[] rgbValues;
	private int color;
	private int alpha;

	public TriangleView(Context context) {
		super(context);
		if (paint == null) {
			paint = new Paint();
		}
		if (path == null) {
			path = new Path();
		}
	}

	public TriangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (paint == null) {
			paint = new Paint();
		}
		if (path == null) {
			path = new Path();
		}
		initAttributes(context.getApplicationContext(), attrs);
		setWillNotDraw(false);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Only the two-argument constructor calls this, so that is the only path that sets
		// rgbValues before onDraw reads it.
		color = context.getResources().getColor(R.color.blue_normal);
		alpha = 255;
		updateRgb();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		paint.setAntiAlias(true);
		paint.setARGB(alpha, rgbValues[0], rgbValues[1], rgbValues[2]);
		// The path is reset each draw, so only the current triangle is drawn.
		path.reset();
		path.moveTo(0, 0);
		// The apex sits at the bottom center; width / 2 is integer division, so a width of 101
		// puts it at x = 50.
		path.lineTo(width / 2, height);
		path.lineTo(width, 0);
		path.close();

		canvas.drawPath(path, paint);
	}

	public void setColor(int color) {
		this.color = color;
		updateRgb();
		invalidate();
	}

	/**
	 * Keeps only the red, green and blue bytes, so any alpha in color is ignored.
	 */
	private void updateRgb() {
		rgbValues = new int[]{(color & 0xFF0000) >> 16, (color & 0xFF00) >> 8, color & 0xFF};
	}
}
