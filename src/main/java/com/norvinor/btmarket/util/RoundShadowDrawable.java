/*
 * Draws a filled rounded rectangle or circle with a drop shadow, to be used as a view background.
 * The shape is inset from the drawable bounds by the shadow radius and shifted against the shadow
 * offset, so the blurred shadow stays inside the bounds. The shadow paint is drawn first and the
 * fill over it. ShadowBuilder collects the fill color, corner radius, shadow color, blur and
 * offset in pixels. applyBackground builds a drawable and installs it on a view switched to
 * software rendering.
 */
package com.norvinor.btmarket.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 圆角阴影Drawable
 */
public class RoundShadowDrawable extends Drawable {

    /**
     * Transparent paint that carries only the shadow layer.
     */
    private Paint shadowPaint;
    private Paint fillPaint;

    // 1 为圆角矩形，其他为圆形
    private int shape;
    private int[] colors;
    private int radius;
    private int shadowRadius;
    /**
     * Shadow offset in pixels, also used to shift the shape in setBounds.
     */
    private int shadowDx, shadowDy;
    private RectF bounds;

    private RoundShadowDrawable(int shape, int[] colors, int radius, int shadowColor, int shadowRadius, int shadowDx, int shadowDy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,200,100 with shadowRadius 18, dx 0 and dy 4 give a shape rect of
        // 18,14,182,78. The shadow, drawn 4 px lower, then still ends at 78 + 4 + 18 = 100.
        bounds = new RectF(
                left + shadowRadius - shadowDx,
                top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx,
                bottom - shadowRadius - shadowDy);
    }

    @Override
    public void draw(Canvas canvas) {
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                // Several colors make a left-to-right gradient across the shape, while one color
                // fills it solidly. Both y values are equal, so only the horizontal position
                // matters.
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        if (shape == 1) {
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            // The circle is centered in the inset rect, with half its shorter side as the radius.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach the shadow paint only; the fill is unaffected.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Defaults: transparent fill, rounded-rectangle shape, corner radius 12, shadow radius 18 and
     * no offset.
     */
    public static class ShadowBuilder {
        private int shape = 1;
        private int[] colors;
        private int radius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowRadius = 18;
        private int dx = 0, dy = 0;

        public ShadowBuilder() {
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        public ShadowBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public ShadowBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowBuilder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowBuilder setDx(int dx) {
            this.dx = dx;
            return this;
        }

        public ShadowBuilder setDy(int dy) {
            this.dy = dy;
            return this;
        }

        public ShadowBuilder setColor(int color) {
            // The colors array goes to the drawable without a copy, so calling setColor after
            // build also changes drawables already built by this builder.
            colors[0] = color;
            return this;
        }

        public RoundShadowDrawable build() {
            return new RoundShadowDrawable(shape, colors, radius, shadowColor, shadowRadius, dx, dy);
        }


    }

    /**
     * 给view设置带阴影的背景
     */
    public static void applyBackground(View view, int color, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        RoundShadowDrawable shadowDrawable = new ShadowBuilder()
                .setColor(color)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy)
                .build();
        // Software rendering lets the shadow layer show on the shape; hardware-accelerated drawing
        // before API 28 supports shadow layers only on text.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // setBackground exists from API 16 on; older versions use the deprecated setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            view.setBackgroundDrawable(shadowDrawable);
        else
            view.setBackground(shadowDrawable);
    }
}
