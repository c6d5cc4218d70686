/*
 * A RelativeLayout painted with a GradientDrawable background whose fill, border and rounded
 * corners come from XML attributes. The attribute constructor reads those values, converts the
 * corner radius from dp, and calls setDrawable. setDrawable builds a state list with two entries:
 * the configured colour when enabled and not selected, and a grey version of the same shape when
 * disabled. setColor rebuilds the background with a new base colour. The one-argument constructor
 * only records a default colour and leaves the background unset.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.DimensionUtils;

/**
 * 带颜色背景和圆角的RelativeLayout.
 */
public class ColorRelativeLayout extends RelativeLayout {

	/** RelativeLayout 原始颜色 */
	private int color;

	private final Context appContext;

	/**
	 * Applied to the fill in styles 0 and 1; this class keeps it at 255.
	 */
	private int alpha = 255;

	/**
	 * 用来标识边框的风格:实心(solid), 带边框(stroked), 空心(hollow)
	 */
	private int borderStyle = 0;

	/** 边框线的宽度. */
	private int strokeWidth = 0;

	/** 用于设置圆角的大小. */
	private int cornerRadius;

	/**
	 * 用于设置圆角的位置: 0 四个角, 1 上边两个角, 2 下边两个角.
	 */
	private int cornerType;

	/** 边框线的颜色. */
	private int strokeColor;

	public ColorRelativeLayout(Context context) {
		super(context);
		this.appContext = context.getApplicationContext();
		this.color = this.appContext.getResources().getColor(R.color.blue_normal);
		// Clears the ViewGroup default that skips the view's own drawing pass.
		setWillNotDraw(false);
	}

	public ColorRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.appContext = context.getApplicationContext();
		setWillNotDraw(false);

		// Attributes are resolved against the application context, so theme defaults come from the
		// application theme.
		TypedArray a = this.appContext.obtainStyledAttributes(attrs, R.styleable.ColorRelativeLayout);

		this.color = a.getColor(3,
			this.appContext.getResources().getColor(R.color.green_38c299));
		this.strokeColor = a.getColor(1,
			this.appContext.getResources().getColor(R.color.green_38c299));
		// The radius is a plain integer of dp and is converted below only when positive.
		// strokeWidth is read as a dimension, already in pixels, with a default of 1 dp.
		this.cornerRadius = a.getInt(5, 0);
		this.cornerType = a.getInt(4, 0);

		this.borderStyle = a.getInt(0, 0);

		this.strokeWidth = (int)a.getDimension(2,
			DimensionUtils.dpToPx(1.0F));

		if (this.cornerRadius > 0) {
			this.cornerRadius = DimensionUtils.dpToPx((float) cornerRadius);
		}

		a.recycle();
		setDrawable(this.color);
	}

	/**
	 * setCornerRadii takes four x/y pairs clockwise from top-left. Type 1 rounds top-left and
	 * top-right, type 2 rounds bottom-right and bottom-left, and any other type leaves every
	 * corner square.
	 */
	private GradientDrawable createShape(int colorRes) {
		GradientDrawable drawable = new GradientDrawable();
		if (this.cornerRadius > 0) {
			switch (this.cornerType) {
				case 0:
					drawable.setCornerRadii(new float[]{
						this.cornerRadius, this.cornerRadius, this.cornerRadius,
						this.cornerRadius, this.cornerRadius, this.cornerRadius,
						this.cornerRadius, this.cornerRadius});

					break;
				case 1:
					drawable.setCornerRadii(new float[]{
						this.cornerRadius, this.cornerRadius, this.cornerRadius,
						this.cornerRadius, 0, 0, 0, 0});
					break;
				case 2:
					drawable.setCornerRadii(new float[]{
						0, 0, 0, 0, this.cornerRadius, this.cornerRadius,
						this.cornerRadius, this.cornerRadius});
					break;
				default:
					break;
			}
		}
		// Style 2 sets no fill, so colorRes is ignored and only the border is drawn; the disabled
		// shape then looks the same as the normal one. Any other style value yields a shape with
		// neither fill nor stroke.
		switch (this.borderStyle) {
			case 0:
				// 实心
				drawable.setColor(colorRes);
				drawable.setAlpha(this.alpha);
				break;
			case 1:
				// 带边框
				drawable.setStroke(this.strokeWidth, this.strokeColor);
				drawable.setColor(colorRes);
				drawable.setAlpha(this.alpha);
				break;
			case 2:
				// 空心
				drawable.setStroke(this.strokeWidth, this.strokeColor);
				drawable.setAlpha(255);
				break;
			default:
				break;
		}

		return drawable;
	}

	/**
	 * 根据底色和禁止点击的颜色生成两种shape 放入到StateListDrawable中
	 *
	 * @param baseColor 背景色
	 */
	private void setDrawable(int baseColor) {
		// Both shapes share the same corners and border; only the fill colour differs.
		int unClickableColor = this.appContext.getResources().getColor(R.color.grayUnEnable);

		GradientDrawable normalShape = createShape(baseColor);
		GradientDrawable unClickableShape = createShape(unClickableColor);

		StateListDrawable bg = new StateListDrawable();
		bg.addState(
			new int[]{-android.R.attr.state_selected, android.R.attr.state_enabled},
			normalShape);
		bg.addState(new int[]{-android.R.attr.state_enabled}, unClickableShape);
		setBackground(bg);
	}

	/**
	 * Stores the colour and rebuilds the whole state list; the disabled grey is unaffected.
	 */
	public void setColor(int baseColor){
		this.color = baseColor;
		setDrawable(baseColor);
	}

}
