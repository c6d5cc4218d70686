/*
 * Draws a horizontal row of starCount star icons and fills them from the left according to
 * starMark, with fractional marks shown as partial stars. initAttributes reads sizes and drawables
 * from XML, tints both drawables, and renders the filled drawable once into starBitmap, which
 * backs a BitmapShader on paint. onDraw first paints every empty star, then covers them with
 * shader-filled rectangles so only the filled star's pixels show inside each rectangle.
 * setStarMark rounds the incoming value, notifies the listener and triggers a redraw.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.ColorUtils;

public class StarBarView extends View {

	private Bitmap starBitmap;// star图片
	private Paint paint;// 画笔
	private Context context;
	private int starSpacing = 0;// star图片之间的间隔
	private int starSize;// 单张star图片宽度和高度
	private int starCount = 5;// star图片的数量
	private float starMark = 0;// 默认0星
	/**
	 * When true, setStarMark rounds up to a whole star; otherwise it keeps one decimal place.
	 */
	private boolean integerMark = false;
	private Drawable emptyStarDrawable;
	private Drawable filledStarDrawable;
	private int emptyColor;
	private int filledColor;
	private OnStarChangeListener listener;

	public StarBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context.getApplicationContext();
		initAttributes(attrs);
	}

	public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context.getApplicationContext();
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		setClickable(true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBarView);
		// When an attribute is absent, spacing falls back to 0 px, star size to 20 px and star
		// count to 5.
		starSpacing = (int) a.getDimension(3, 0);
		starSize = (int) a.getDimension(7, 20.0F);
		starCount = a.getInteger(2, 5);

		emptyStarDrawable = a.getDrawable(4);
		if (emptyStarDrawable == null) {
			emptyStarDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_star));
		}
		emptyColor = a.getColor(0, context.getResources().getColor(R.color.gray_dddddd));
		int darkerEmptyColor = ColorUtils.darken(emptyColor);
		// MULTIPLY tints the drawable's pixels by the given color; the empty stars get the result
		// of ColorUtils.darken on emptyColor rather than emptyColor itself.
		emptyStarDrawable.setColorFilter(darkerEmptyColor, PorterDuff.Mode.MULTIPLY);

		filledStarDrawable = a.getDrawable(5);
		if (filledStarDrawable == null) {
			filledStarDrawable = context.getResources().getDrawable(R.drawable.ic_star);
		}
		filledColor = a.getColor(1, context.getResources().getColor(R.color.yellow_ffcb00));
		filledStarDrawable.setColorFilter(filledColor, PorterDuff.Mode.MULTIPLY);

		// This must run after starSize is read, because drawableToBitmap sizes the bitmap to
		// starSize; the bitmap is built only here.
		starBitmap = drawableToBitmap(filledStarDrawable);

		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);
		// With this shader, any rectangle drawn with paint shows the filled star at the same local
		// coordinates, so a rectangle narrower than starSize reveals only the left part of a star.
		BitmapShader bitmapShader = new BitmapShader(starBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(bitmapShader);
	}

	public void setIntegerMark(boolean integerMark) {
		this.integerMark = integerMark;
	}

	/**
	 * Example: 2.1 becomes 3 in integer mode, and 2.46 becomes 2.5 otherwise, because
	 * Math.round(24.6) is 25.
	 */
	public void setStarMark(float mark) {
		if (integerMark) {
			starMark = (int) Math.ceil(mark);
		} else {
			starMark = Math.round(mark * 10) * 1f / 10;
		}
		if (listener != null) {
			listener.onStarChanged(starMark);
		}
		invalidate();
	}

	public float getStarMark() {
		return starMark;
	}

	public void setOnStarChangeListener(OnStarChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: starSize 20, starCount 5 and spacing 4 give a width of 100 + 16 = 116 and a
		// height of 20; the measure specs play no part.
		int w = starSize * starCount + (starCount - 1) * starSpacing;
		int h = starSize;
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (starBitmap == null || emptyStarDrawable == null) {
			return;
		}
		for (int i = 0; i < starCount; i++) {
			emptyStarDrawable.setBounds((starSpacing + starSize) * i, 0, (starSpacing + starSize) * i + starSize, starSize);
			emptyStarDrawable.draw(canvas);
		}
		// Trace for 3.5: the first star is drawn here, the loop runs for i = 1 and 2 to draw two
		// more, and the last rectangle is 0.5 × starSize wide. For 3.0 the first loop draws the
		// second and third stars.
		if (starMark > 1) {
			canvas.drawRect(0, 0, starSize, starSize, paint);
			float floatPart = starMark - (int) starMark;
			if (floatPart == 0) {
				for (int i = 1; i < starMark; i++) {
					// Translating moves the shader along with the canvas, so each rectangle lines
					// up with its own full copy of the star bitmap.
					canvas.translate(starSpacing + starSize, 0);
					canvas.drawRect(0, 0, starSize, starSize, paint);
				}
			} else {
				for (int i = 1; i < starMark - 1; i++) {
					canvas.translate(starSpacing + starSize, 0);
					canvas.drawRect(0, 0, starSize, starSize, paint);
				}

				canvas.translate(starSpacing + starSize, 0);
				float firstDecimal = Math.round((starMark - (int) starMark) * 10) * 1f / 10;
				float width = starSize * firstDecimal;
				canvas.drawRect(0, 0, width, starSize, paint);
			}
		} else if (starMark > 0) {
			canvas.drawRect(0, 0, starSize * starMark, starSize, paint);
		}
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// The drawable is drawn into a square ARGB_8888 bitmap of starSize pixels; a null drawable
		// yields null, which onDraw treats as nothing to draw.
		Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, starSize, starSize);
		drawable.draw(canvas);
		return bitmap;

	}

	public interface OnStarChangeListener {
		void onStarChanged(float mark);
	}
}
