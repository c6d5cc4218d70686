/*
 * Replaces the covered text with a rounded colored label that draws that text centered in a
 * smaller size. getSize measures the text plus padding and stores the width, and draw uses it, so
 * getSize must run before draw. draw paints the background first, then moves the canvas to the
 * span's x and draws the text. Both steps change the color, style, size and alignment of the Paint
 * passed in. createDefault builds a green label with white text, 3dp corners and 5dp padding.
 */
package com.norvinor.btmarket.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import com.norvinor.btmarket.AiWuApplication;
import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.DimensionUtils;

public class TagSpan extends ReplacementSpan {

    /**
     * Set by getSize and read by both drawing steps. It includes the padding.
     */
    private int measuredWidth;
    private float cachedTextSize;

    private float cornerRadius = 5;
    private int backgroundColor, textColor;
    private int padding;

    private float horizontalInset = 1;

    public TagSpan(int backgroundColor, int textColor, int cornerRadius, int padding) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
    }

    public TagSpan setHorizontalInset(float horizontalInset) {
        this.horizontalInset = horizontalInset;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        // Example: text 40px wide with padding 10 gives a width of 50.
        measuredWidth = (int) (paint.measureText(text, start, end) + padding);

        return measuredWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        drawBackground(canvas, x, y, paint);

        canvas.save();
        canvas.translate(x, 0);
        drawText(canvas, text, start, end, y, paint);
        canvas.restore();
    }

    private void drawText(Canvas canvas, CharSequence text, int start, int end, int y, Paint paint) {
        // The reduced size, 3dp below the paint's size, is computed on the first draw only, so
        // later draws keep it even if the paint's size changes.
        if (cachedTextSize == 0) {
            float textSize = paint.getTextSize();
            cachedTextSize = (textSize - DimensionUtils.dpToPxInt(3));
        }
        paint.setTextSize(cachedTextSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // Center x is relative to the span start; draw translates the canvas to the span's x.
        int x = (measuredWidth - padding) / 2;
        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
    }

    private void drawBackground(Canvas canvas, float x, int y, Paint paint) {

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Runs from the baseline y up to the ascent and down to the descent. Horizontally it is
        // inset at both ends and leaves the padding as a trailing gap. Example: x 0, width 50,
        // padding 10 and inset 1.5 give left 2.0 and right 39.0.
        final RectF rect = new RectF(x + horizontalInset + 0.5f,
                metricsInt.ascent + y,
                x + measuredWidth + 0.5f - horizontalInset - padding,
                y + metricsInt.descent);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Colors come from the application instance, so this only works once the application object
     * exists.
     */
    public static TagSpan createDefault() {
        return new TagSpan(ContextCompat.getColor(AiWuApplication.Companion.getInstance(), R.color.green_38c299), ContextCompat.getColor(AiWuApplication.Companion.getInstance(), R.color.white), DimensionUtils.dpToPx(3.0f), DimensionUtils.dpToPx(5.0f))
                .setHorizontalInset(1.5f);
    }
}
