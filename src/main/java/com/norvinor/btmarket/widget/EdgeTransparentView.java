/*
 * Fades chosen edges of each child view to transparent. Every child is drawn into its own
 * offscreen layer. A vertical gradient strip fadeLength tall is then painted with DST_OUT, which
 * erases child pixels by the gradient's alpha: fully at the edge and not at all at fadeLength. The
 * same top strip covers the other edges by rotating the canvas about the view centre. The edges
 * attribute is a bit mask, and 0 fades all four sides.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.DimensionUtils;

/**
 * Fades the edges of its child views.
 */

public class EdgeTransparentView extends FrameLayout {
	/**
	 * The second colour has alpha 0, so the gradient runs from opaque to fully clear, and DST_OUT
	 * erases fully at the edge and nothing at the far end.
	 */
	private int[] gradientColors = new int[]{Color.WHITE, 0x000000};

	private float[] gradientPositions = new float[]{0, 1};

	private int edges;
	private float fadeLength;

	private int viewWidth, viewHeight;

	/**
	 * Bit values are top 1, bottom 2, left 4 and right 8, e.g. edges 5 fades top and left only.
	 */
	private int topFlag = 1;
	private int bottomFlag = topFlag << 1;
	private int leftFlag = topFlag << 2;
	private int rightFlag = topFlag << 3;

	private Paint paint;

	public EdgeTransparentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EdgeTransparentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
		edges = a.getInt(0, 0);
		fadeLength = a.getDimension(1, DimensionUtils.dpToPx(20f));
		a.recycle();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The shader depends only on fadeLength; the cached size here is what drawChild uses to
		// place the strips.
		updateShader();
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
	}

	private void updateShader() {
		paint.setShader(new LinearGradient(0, 0, 0, fadeLength, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// A separate layer per child confines DST_OUT to that child's pixels, so the layout
		// background and earlier siblings stay untouched.
		int layerSave = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, Canvas.ALL_SAVE_FLAG);

		boolean result = super.drawChild(canvas, child, drawingTime);

		if (edges == 0 || (edges & topFlag) != 0)
			canvas.drawRect(0, 0, viewWidth, fadeLength, paint);

		if (edges == 0 || (edges & bottomFlag) != 0) {
			int saveCount = canvas.save();
			// A 180-degree turn about the centre maps the top strip onto the bottom edge.
			canvas.rotate(180, viewWidth / 2.0F, viewHeight / 2.0F);
			canvas.drawRect(0, 0, viewWidth, fadeLength, paint);
			canvas.restoreToCount(saveCount);
		}

		// After a 90 or 270 degree turn about the centre, the rotated view's top lies at (h-w)/2
		// and its x range widens by the same amount on each side. For a 200×100 view this is -50,
		// so the strip spans x 50 to 150, the 100 px side that now runs horizontally.
		float padding = (viewHeight - viewWidth) / 2.0F;

		if (edges == 0 || (edges & leftFlag) != 0) {
			int saveCount = canvas.save();
			canvas.rotate(270, viewWidth / 2.0F, viewHeight / 2.0F);
			canvas.translate(0, padding);
			canvas.drawRect(0 - padding, 0, viewWidth + padding, fadeLength, paint);
			canvas.restoreToCount(saveCount);
		}

		if (edges == 0 || (edges & rightFlag) != 0) {
			int saveCount = canvas.save();
			canvas.rotate(90, viewWidth / 2.0F, viewHeight / 2.0F);
			canvas.translate(0, padding);
			canvas.drawRect(0 - padding, 0, viewWidth + padding, fadeLength, paint);
			canvas.restoreToCount(saveCount);
		}

		// Restoring the layer composites the faded child onto the canvas.
		canvas.restoreToCount(layerSave);

		return result;
	}
}
