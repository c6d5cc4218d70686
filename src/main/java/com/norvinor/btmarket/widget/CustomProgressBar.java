/*
 * An image view that draws a horizontal bar inside its padding. A full-width track is drawn in the
 * background colour, and over it a fill whose width is progress percent of the inner width.
 * setProgress turns on both track and fill, while setmSecondProgress clears the fill and shows
 * only the track, and only when its argument is positive. Colours are split into RGB parts and
 * drawn at full opacity, so alpha in the attribute colour is dropped. onDraw does not call super,
 * so no image content is drawn.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.norvinor.btmarket.R;

public class CustomProgressBar extends AppCompatImageView {

	private int color, backgroundColor, cornerRadius;
	private int[] progressRgb,backgroundRgb;

	private int progress = 0;
	private int secondProgress = 0;
	private final Paint paint = new Paint();
	private final Path path = new Path();
	private final RectF rect = new RectF();

	public CustomProgressBar(Context context,AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CustomProgressBar);
		color = a.getColor(2, getResources().getColor(R.color.blue_normal));
		backgroundColor = a.getColor(0, getResources().getColor(R.color.gray3));
		// The radius is used directly as pixels, with no dp conversion; 0 selects square corners.
		cornerRadius = a.getInt(1, 0);
		updateProgressRgb();
		updateBackgroundRgb();
		a.recycle();
	}

	/**
	 * Sets the progress value of 0 to 100.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// Setting secondProgress to 1 turns on the background track that accompanies the fill.
		this.secondProgress = 1;
		invalidate();
	}

	public void setmSecondProgress(int secondProgress) {
		// Zero progress hides the fill, so only the track is drawn, and only when secondProgress
		// is positive.
		this.progress = 0;
		this.secondProgress = secondProgress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		int paddingTop	= getPaddingTop();
		// Width and height shrink to the area inside the padding, which both layers fill.
		width = width - paddingLeft - paddingRight;
		height = height - paddingTop - paddingBottom;

		// 绘制背景色
		if (secondProgress >0){
			paint.reset();
			path.reset();
			paint.setAntiAlias(true);
			paint.setARGB(255,backgroundRgb[0],backgroundRgb[1],backgroundRgb[2]);
			// 左上右下
			float top = getPaddingTop();
			float left = paddingLeft;
			float right = paddingLeft + width;
			float bottom = paddingTop + height;
			if (cornerRadius>0){
				rect.set(left,top,right,bottom);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(rect,cornerRadius,cornerRadius,paint);
			}else{
				// 左上角
				path.moveTo(left,top);
				// 右上角
				path.lineTo(right,top);
				// 右下角
				path.lineTo(right,bottom);
				// 左下角
				path.lineTo(left,bottom);
				// 让形成的封闭
				path.close();
				canvas.drawPath(path,paint);
			}
			// The save is followed at once by its restore, which leaves the canvas state
			// unchanged.
			canvas.save();
			canvas.restore();
		}

		// Progress is not clamped, so a value above 100 draws past the right padding and 0 or less
		// draws no fill.
		if (progress>0){
			paint.reset();
			path.reset();
			//使用抗锯齿(线条更光滑)
			paint.setAntiAlias(true);
			paint.setARGB(255,progressRgb[0],progressRgb[1],progressRgb[2]);
			// 左上右下
			float top = getPaddingTop();
			float left = paddingLeft;
			// The integer product is divided before conversion to float, e.g. width 300 and
			// progress 45 give 13500/100 = 135 px.
			float right = left + width * progress /100;
			float bottom = paddingTop + height;
			if (cornerRadius>0){
				rect.set(left,top,right,bottom);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(rect,cornerRadius,cornerRadius,paint);
			}else{
				// 左上角
				path.moveTo(left,top);
				// 右上角
				path.lineTo(right,top);
				// 右下角
				path.lineTo(right,bottom);
				// 左下角
				path.lineTo(left,bottom);
				// 让形成的封闭
				path.close();
				canvas.drawPath(path,paint);
			}
		}

	}

	public void setColor(int color) {
		this.color = color;
		updateProgressRgb();
		invalidate();
	}

	private void updateProgressRgb() {
		this.progressRgb = new int[3];
		// Mask and shift pull out one channel each, e.g. 0xFF3366CC gives red 51, green 102 and
		// blue 204; the alpha byte is discarded.
		progressRgb[0] = (color & 0xff0000) >> 16;
		progressRgb[1] = (color & 0xff00) >> 8;
		progressRgb[2] = (color & 0xff);
	}

	private void updateBackgroundRgb() {
		this.backgroundRgb = new int[3];
		backgroundRgb[0] = (backgroundColor & 0xff0000) >> 16;
		backgroundRgb[1] = (backgroundColor & 0xff00) >> 8;
		backgroundRgb[2] = (backgroundColor & 0xff);
	}
}
