/*
 * An image button whose background colour comes from the stored skin colour in AppPrefs rather
 * than from XML. It shows a more saturated, darker shade when pressed or selected and grey when
 * disabled. The constructor reads only a hollow-style flag, index 4 of the ColorPressChangeButton
 * styleable, and then builds the background once. With the flag set, the normal state is
 * transparent while the pressed state still shows the shade derived from the skin colour.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.AppPrefs;

public class ColorPressChangeImageButton extends AppCompatImageButton {
    private final Context appContext;
    private int hollowStyle = 0;

    public ColorPressChangeImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();

        int  baseColor = AppPrefs.Companion.getSkinColor();
        Theme theme = appContext.getTheme();
        // Attribute values come from the XML set; any defaults come from the application theme,
        // not the activity's.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ColorPressChangeButton, 0, 0);
        this.hollowStyle = typedArray.getInt(4, 0);
        setDrawable(baseColor);

        setClickable(true);

    }

    private static GradientDrawable createShape(int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorRes);
        return drawable;
    }

    /**
     * 根据底色计算 按下的颜色 和 禁止点击的颜色 ， 将三种颜色的shape 放入到StateListDrawable中
     */
    private void setDrawable(int baseColor) {
        // The pressed shade raises saturation and lowers brightness by 0.1 each, e.g. HSV (200,
        // 0.5, 0.8) becomes (200, 0.6, 0.7).
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[1] = hsv[1]+0.1f;
        hsv[2] = hsv[2]-0.1f;

        int pressedColor = Color.HSVToColor(hsv);
        int unClickableColor = appContext.getResources().getColor(R.color.grayUnEnable);

        // Hollow style swaps the normal colour only after pressedColor has been computed, so the
        // pressed state still derives from the skin colour.
        if (hollowStyle>0){
            baseColor = Color.TRANSPARENT;
        }

        GradientDrawable normalShape = createShape(baseColor);
        GradientDrawable pressedShape = createShape(pressedColor);
        GradientDrawable unClickableShape = createShape(unClickableColor);
        // setBackground exists only from API 16, so older devices get one flat colour with no
        // per-state shading.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundColor(baseColor);
        } else {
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
