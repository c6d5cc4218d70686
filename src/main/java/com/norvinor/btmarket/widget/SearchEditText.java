/*
 * Shows a search field that, while it is empty, paints a grey icon and a fixed hint label centred
 * together on top of the normal EditText drawing. Sizes are converted from dp to pixels once, at
 * construction. The icon drawable is loaded when the view is attached and dropped on detach.
 */
package com.norvinor.btmarket.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norvinor.btmarket.R;

@SuppressLint("AppCompatCustomView")
public class SearchEditText extends EditText {

    /**
     * 左边Icon大小
     */
    private float iconSize = 0;

    /**
     * 默认hint文字大小
     */
    private float hintTextSize = 0;

    /**
     * 默认hint文字颜色
     */
    private int hintColor = Color.BLACK;

    /**
     * 大小常量
     */
    private static final float SIZE_ICON = 14.0F;
    private static final float SIZE_HINT_TEXT = 12.0F;

    /**
     * 画笔
     */
    private Paint hintPaint;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readDimens(context, attrs);
        initPaint();
    }

    /**
     * 读尺寸配置
     */
    private void readDimens(Context context, AttributeSet attrs) {

        // Density turns the dp constants into pixels, with +0.5 for rounding: at density 2 the
        // icon is 28.5 px (28 after the int cast in setBounds) and the hint text is 24.5 px.
        float scale = context.getResources().getDisplayMetrics().density;

        this.iconSize = SIZE_ICON * scale + 0.5F;
        this.hintColor = 0xFFC2C2C2;
        this.hintTextSize = scale * SIZE_HINT_TEXT + 0.5F;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(Color.parseColor("#C2C2C2"));
        hintPaint.setTextSize(hintTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHint(canvas);
    }

    private void drawHint(Canvas canvas) {
        // The hint is drawn only while the field holds no text, so typing hides it.
        if (getText().toString().length() == 0) {
            float hintWidth = hintPaint.measureText("搜索礼包");
            float hintTextHeight = getTextHeight(hintPaint);

            // Centres the icon, a 15 px gap and the hint as one group: with width 300, icon 28.5
            // and hint width 100, the icon starts at x = 78.25.
            float iconLeft = (getWidth() - iconSize - hintWidth - 15) / 2;
            float iconTop = (getHeight() - iconSize) / 2;

            canvas.save();
            // Scroll offsets are added so the hint stays in the same place on screen when the text
            // content scrolls.
            canvas.translate(this.getScrollX() + iconLeft, this.getScrollY() + iconTop);

            if (iconDrawable != null) {
                iconDrawable.draw(canvas);
            }

            // Baseline for vertically centred text, minus iconTop because the canvas is already
            // shifted down by that amount.
            float hintTop = (getHeight() - (getHeight() - hintTextHeight) / 2)
                    - hintPaint.getFontMetrics().bottom - iconTop;

            canvas.drawText("搜索礼包",
                    this.getScrollX() + iconSize + 30,
                    this.getScrollY() + hintTop,
                    hintPaint);
            canvas.restore();
        }
    }

    /**
     * 左图标
     */
    private Drawable iconDrawable;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads the icon once. On any failure the drawable stays null, and drawHint skips the
        // icon.
        if (iconDrawable == null) {
            try {
                iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_search_gray);
                iconDrawable.setBounds(0, 0, (int) iconSize, (int) iconSize);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (iconDrawable != null) {
            // Clears the callback and drops the reference, so the next attach loads the icon
            // again.
            iconDrawable.setCallback(null);
            iconDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Full line height from the top to the bottom of the font metrics; top is negative, so the
     * difference is positive.
     */
    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

}
