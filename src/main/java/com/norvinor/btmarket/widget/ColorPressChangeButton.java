/*
 * A button whose background is a rounded rectangle in a base colour taken from XML attributes. It
 * shows a lighter shade while pressed or selected and a fixed grey when disabled. The constructor
 * reads colour, corner radius and the auto-padding flag, converts the radius from dp, adds 10 dp
 * of vertical padding when none is set, and builds the state list through setDrawable. setDrawable
 * can be called again later to recolour the button.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.ColorUtils;
import com.norvinor.btmarket.util.DimensionUtils;

public class ColorPressChangeButton extends AppCompatButton {

	private final Context appContext;
	private int backgroundColor;
	private int cornerRadius;

	public ColorPressChangeButton(Context context, AttributeSet attrs) {
		// The view and the attribute lookup both use the given context, so theme defaults
		// come from its theme.
		super(context, attrs);
		appContext = context.getApplicationContext();
		Theme theme = context.getTheme();
		TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ColorPressChangeButton, 0, 0);

		// Index 1 holds the base colour; without it the green resource is used.
		backgroundColor = typedArray.getColor(1,
			context.getResources().getColor(R.color.green_38c299));
		// The radius is read as a plain integer of dp, default 20, and converted to pixels only
		// when positive; 0 or less keeps square corners.
		cornerRadius = typedArray.getInt(3, 20);
		boolean autoPadding = typedArray.getBoolean(2, true);
		if (cornerRadius > 0) {
			cornerRadius = DimensionUtils.dpToPx((float) cornerRadius);
		}
		final int verticalPadding = DimensionUtils.dpToPx(10.0F);
		// Padding is added only when both top and bottom padding are zero, so vertical padding set
		// in XML is kept.
		if (autoPadding && this.getPaddingTop() == 0 && this.getPaddingBottom() == 0) {
			this.setPadding(this.getPaddingLeft(), verticalPadding, this.getPaddingRight(),
				verticalPadding);
		}
		setDrawable(backgroundColor);
		setTextColor(getResources().getColor(R.color.white));
		setClickable(true);
	}

	private GradientDrawable createShape(int colorRes) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(colorRes);
		if (cornerRadius > 0) {
			drawable.setCornerRadius(cornerRadius);
		}
		return drawable;
	}

	/**
	 * 根据底色计算 按下的颜色 和 禁止点击的颜色 ， 将三种颜色的shape 放入到StateListDrawable中
	 *
	 * @param baseColor 背景色
	 */
	public void setDrawable(int baseColor) {
		// The pressed shade comes from ColorUtils.lighten; the disabled shade is a fixed resource
		// and ignores baseColor.
		int pressedColor = ColorUtils.lighten(baseColor);
		int unClickableColor = appContext.getResources().getColor(R.color.grayUnEnable);

		GradientDrawable normalShape = createShape(baseColor);
		GradientDrawable pressedShape = createShape(pressedColor);
		GradientDrawable unClickableShape = createShape(unClickableColor);

		// StateListDrawable uses the first entry that matches, so pressed is checked before the
		// selected and unselected entries. A disabled button skips the first three entries because
		// each requires state_enabled.
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
			pressedShape);
		bg.addState(
			new int[]{-android.R.attr.state_selected, android.R.attr.state_enabled},
			normalShape);
		bg.addState(
			new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
			pressedShape);
		bg.addState(new int[]{-android.R.attr.state_enabled}, unClickableShape);
		setBackground(bg);
	}
}
