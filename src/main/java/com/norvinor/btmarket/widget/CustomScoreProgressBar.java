/*
 * Draws a horizontal bar inside the view's padding: a full-width track in the background colour,
 * and over it a fill whose width is progress percent of the inner width. It reads the same
 * CustomProgressBar styleable as the sibling bar and passes whole colours to the paint, so alpha
 * in the attribute colour is kept. setProgress shows track and fill; setmSecondProgress clears the
 * fill and shows only the track when its argument is positive. onDraw does not call super, so no
 * image content is drawn.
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

public class CustomScoreProgressBar extends AppCompatImageView {

	private int color, backgroundColor, cornerRadius;

	private int progress = 0;
	private int secondProgress = 0;
	private final Paint paint = new Paint();
	private final Path path = new Path();
	private final RectF rect = new RectF();
	public CustomScoreProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CustomProgressBar);
		color = a.getColor(2, getResources().getColor(R.color.blue_normal));
		backgroundColor = a.getColor(0, getResources().getColor(R.color.gray3));
		// The radius is used directly as pixels; 0 selects plain rectangles drawn through the
		// path.
		cornerRadius = a.getInt(1, 0);
		a.recycle();
	}

	public CustomScoreProgressBar(Context context,AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Sets the progress value of 0 to 100.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// Setting secondProgress to 1 turns on the background track drawn behind the fill.
		this.secondProgress = 1;
		invalidate();
	}

	public void setmSecondProgress(int secondProgress) {
		// Zero progress hides the fill, so this shows only the track, and only for a positive
		// argument.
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
		width = width - paddingLeft - paddingRight;
		height = height - paddingTop - paddingBottom;

		// 绘制背景色
		if (secondProgress >0){
			// The shared paint and path are reset before each layer so that style and geometry
			// from the previous layer do not carry over.
			paint.reset();
			path.reset();
			paint.setAntiAlias(true);
			//设置颜色
			paint.setColor(backgroundColor);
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
			canvas.save();
			canvas.restore();
		}

		// Progress is not clamped, so a value above 100 extends past the right padding and 0 or
		// less draws no fill.
		if (progress>0){
			paint.reset();
			path.reset();
			//使用抗锯齿(线条更光滑)
			paint.setAntiAlias(true);
			//设置颜色
			paint.setColor(color);
			// 左上右下
			float top = getPaddingTop();
			float left = paddingLeft;
			// The integer product is divided before conversion, e.g. width 250 and progress 33
			// give 8250/100 = 82 px.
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
}
