/*
 * Draws a text view as a filled circle with an outline, its text centred, and a round-capped arc
 * whose sweep follows a progress value from 0 to 100. Setters store style values and call
 * invalidate so the next onDraw uses them, and onMeasure turns the measured size into a square
 * with room for both lines. A posted Runnable steps progress by one per tick in the direction set
 * by ProgressType and reposts itself every timeMillis/100 ms while progress stays in range;
 * onDetachedFromWindow removes it. The fill colour comes from a ColorStateList resolved against
 * the current drawable state.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norvinor.btmarket.R;

public class CircleProgressbar extends AppCompatTextView {
	private int outLineColor = 0xFF000000;
	private int outLineWidth = 2;
	private ColorStateList inCircleColorStates = ColorStateList.valueOf(0);
	private int inCircleColor;
	private int progressColor = 0xFF0000FF;
	private int progressLineWidth = 8;

	private final Paint paint = new Paint();
	private final RectF arcRect = new RectF();

	private int progress = 100;
	private ProgressType progressType = ProgressType.COUNT_BACK;
	private long timeMillis = 3 * 1000L;
	private OnCountdownFinishListener finishListener;

	private final Rect drawingRect = new Rect();

	private int tag = 0;

	/**
	 * Each tick first removes any pending copy of itself, so only one stays queued. Then it moves
	 * progress by one. Example: timeMillis 3000 gives a 30 ms delay, so 100 steps take about 3 s.
	 * When progress leaves 0..100 it is clamped and not reposted, which ends the loop.
	 */
	private final Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			removeCallbacks(this);

			switch (progressType) {
				case COUNT:
					++progress;
					break;
				case COUNT_BACK:
					--progress;
					break;
			}

			if (progress >= 0 && progress <= 100) {
				// The listener is called only when a tick lands exactly on 100, which happens when
				// COUNT reaches the top; a COUNT_BACK run that reaches 0 stops without calling it.
				if (finishListener != null && progress == 100) {
					finishListener.onFinish(tag, progress);
				}
				invalidate();
				postDelayed(this, timeMillis / 100L);
			} else {
				// One step past either end lands at -1 or 101, which this pulls back to 0 or 100.
				progress = clampProgress(progress);
			}
		}
	};

	public CircleProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressbar(Context context, AttributeSet attrs,
		int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	/**
	 * Index 0 of the CircleProgressbar styleable is the inner fill; when it is absent the fill is
	 * colour 0, fully transparent.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		paint.setAntiAlias(true);
		TypedArray a = context.obtainStyledAttributes(attrs,
			R.styleable.CircleProgressbar);
		if (a.hasValue(0)) {
			inCircleColorStates = a.getColorStateList(0);
		} else {
			inCircleColorStates = ColorStateList.valueOf(0);
		}
		inCircleColor = inCircleColorStates.getColorForState(getDrawableState(), 0);
		a.recycle();
	}

	/**
	 * Sets the color of the outside circle line.
	 */
	public void setOutLineColor(int outLineColor) {
		this.outLineColor = outLineColor;
		invalidate();
	}

	/**
	 * Sets the width of the outside circle line.
	 */
	public void setOutLineWidth(int outLineWidth) {
		this.outLineWidth = outLineWidth;
		invalidate();
	}

	/**
	 * Sets the color of the inside circle.
	 */
	public void setInCircleColor(int inCircleColor) {
		// Replaces the whole state list with a single colour, so every drawable state resolves to
		// it.
		inCircleColorStates = ColorStateList.valueOf(inCircleColor);
		invalidate();
	}

	/**
	 * Called from drawableStateChanged; it repaints only when the colour resolved for the new
	 * state differs from the stored one.
	 */
	private void updateInCircleColor() {
		int newColor = inCircleColorStates.getColorForState(getDrawableState(), 0);
		if (inCircleColor != newColor) {
			inCircleColor = newColor;
			invalidate();
		}
	}

	/**
	 * Sets the color of the progress.
	 */
	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		invalidate();
	}

	/**
	 * Sets the width of the progress line.
	 */
	public void setProgressLineWidth(int progressLineWidth) {
		this.progressLineWidth = progressLineWidth;
		invalidate();
	}

	/**
	 * Sets the progress value of 0 to 100.
	 */
	public void setProgress(int progress) {
		// Out-of-range input is clamped rather than rejected, e.g. 150 becomes 100 and -5 becomes
		// 0.
		this.progress = clampProgress(progress);
		invalidate();
	}

	/**
	 * Gets the progress, value 0-100.
	 */
	public int getProgress() {
		return progress;
	}

	/**
	 * Sets the time of countdown in millisecond.
	 */
	public void setTimeMillis(long timeMillis) {
		// The tick delay is this value divided by 100 and is read again on every repost, so a
		// change applies from the next tick.
		this.timeMillis = timeMillis;
		invalidate();
	}

	/**
	 * Gets the countdown time in millisecond.
	 */
	public long getTimeMillis() {
		return timeMillis;
	}

	/**
	 * Sets the progress type.
	 *
	 * @see ProgressType#COUNT
	 * @see ProgressType#COUNT_BACK
	 */
	public void setProgressType(ProgressType progressType) {
		// A type change restarts progress at that type's starting end: 0 for COUNT, 100 for
		// COUNT_BACK.
		this.progressType = progressType;
		resetProgress();
		invalidate();
	}

	/**
	 * Reset progress based on the progress type.
	 */
	private void resetProgress() {
		switch (progressType) {
			case COUNT:
				progress = 0;
				break;
			case COUNT_BACK:
				progress = 100;
				break;
		}
	}

	/**
	 * Gets the progress type.
	 *
	 * @see ProgressType#COUNT
	 * @see ProgressType#COUNT_BACK
	 */
	public ProgressType getProgressType() {
		return progressType;
	}

	private void stopCountdown() {
		removeCallbacks(tickRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw background and outside circle line
		getDrawingRect(drawingRect);
		// Radius is half the shorter side, using integer division, e.g. a 101×80 rect gives 40.
		float l = (drawingRect.height() > drawingRect.width() ? drawingRect
			.width() : drawingRect.height()) / 2;
		int backgroundColor = inCircleColorStates.getColorForState(
			getDrawableState(), 0);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		// The fill stops at l - outLineWidth. That is the inner edge of the outline stroke, which
		// is centred at l - outLineWidth/2 and spans outLineWidth.
		canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), l - outLineWidth, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(outLineWidth);
		paint.setColor(outLineColor);
		canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), l
			- outLineWidth / 2, paint);

		// Draw text
		Paint p = getPaint();
		p.setColor(getCurrentTextColor());
		p.setAntiAlias(true);
		p.setTextAlign(Paint.Align.CENTER);
		// Ascent is negative and descent positive, so subtracting their average centres the glyphs
		// vertically. Example: ascent -30 and descent 8 put the baseline 11 px below centre.
		float baseline = drawingRect.centerY() - (p.descent() + p.ascent()) / 2.0F;
		canvas.drawText(getText().toString(), drawingRect.centerX(), baseline, p);

		// Draw progress line
		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(progressLineWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Insetting by half the combined line widths keeps the round-capped arc inside the view
		// bounds.
		int swl = progressLineWidth + outLineWidth;
		arcRect.set(drawingRect.left + swl / 2, drawingRect.top + swl / 2,
			drawingRect.right - swl / 2, drawingRect.bottom - swl / 2);
		// The sweep starts at 0 degrees (the 3 o'clock point) and runs clockwise, using integer
		// math: progress 37 gives 13320/100 = 133 degrees.
		canvas.drawArc(arcRect, 0, progress * 360 / 100, false, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Adds four times the combined line widths to the larger side. Example: a 100×60 text size
		// with widths 2 and 8 becomes 140×140.
		int twl = (outLineWidth + progressLineWidth) * 4;
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		int m = (w > h ? w : h) + twl;
		setMeasuredDimension(m, m);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		updateInCircleColor();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the pending tick so it does not keep reposting and invalidating a detached view.
		stopCountdown();
	}

	private int clampProgress(int progress) {
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		return progress;
	}

	/**
	 * The progress type for counting or counting backwards.
	 *
	 * @see #COUNT
	 * @see #COUNT_BACK
	 */
	public enum ProgressType {
		/**
		 * The progress counting up
		 */
		COUNT,

		/**
		 * The progress counting backwards
		 */
		COUNT_BACK
	}

	/**
	 * An interface definition for callbacks to be invoked when the countdown
	 * finished.
	 */
	public interface OnCountdownFinishListener {
		/**
		 * The tick code calls this with the view's tag field and a progress of 100.
		 */
		void onFinish(int tag, int progress);
	}
}
