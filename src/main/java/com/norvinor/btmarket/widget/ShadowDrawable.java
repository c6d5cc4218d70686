/*
 * Draws a background shape, either a rounded rectangle or a circle, with a solid or gradient fill
 * under a paint shadow layer. Builder gathers the shape, colors, radii and offsets, with defaults
 * for each. applyShadow builds the drawable and installs it as a view background. setBounds
 * shrinks the drawn area inward by the shadow radius and shifts it by the offsets, so the shadow
 * fits inside the bounds. draw paints the shadow pass first and the fill on top of it.
 */
package com.norvinor.btmarket.widget;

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
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 带有阴影的背景
 */
public class ShadowDrawable extends Drawable {

    /**
     * 矩形
     */
    public static final int RECTAGLE = 1;

    /**
     * A value of 1 (RECTAGLE) draws a rounded rectangle, and any other value draws a circle.
     */
    private int shape;                           //形状
    private RectF bounds;                        //圆角背景
    private Paint fillPaint;                     //背景画笔
    private Paint shadowPaint;                   //背景阴影画笔
    /**
     * With one entry the fill is a solid color, and with more it is a horizontal linear gradient.
     */
    private int[] colors;                        //背景色
    private int cornerRadius;                    //圆角支持
    private int shadowRadius;                    //阴影的范围
    private int shadowDx;                        //阴影x方向偏移
    private int shadowDy;                        //阴影y方向偏移

    private ShadowDrawable(int shape,
                          int[] color,
                          int cornerRadius,
                          int shadowColor,
                          int shadowRadius,
                          int dx,
                          int dy) {
        this.shape = shape;
        this.colors = color;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = dx;
        this.shadowDy = dy;

        //阴影
        shadowPaint = new Paint();
        // The paint is transparent, so only its shadow layer shows under the fill.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        //填充
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,200,100 with shadowRadius 18, dx 0 and dy 4 give the shape
        // 18,14,182,78. The shape is moved against the offset, so the shifted shadow still fits
        // inside the bounds.
        bounds = new RectF(left + shadowRadius - shadowDx, top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx, bottom - shadowRadius - shadowDy);
    }

    @Override
    public void draw(Canvas canvas) {
        // For a gradient, a new LinearGradient from bounds.left to bounds.right is built on every
        // draw. The y of the gradient line does not matter, since it runs horizontally.
        if (colors != null) {
            if (colors.length == 1) {
                //单色
                fillPaint.setColor(colors[0]);
            } else {
                //渐变色
                Shader shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, null, Shader.TileMode.CLAMP);
                fillPaint.setShader(shader);
            }
        }
        // The shadow is drawn before the fill so the fill covers it. The circle's radius is half
        // the smaller side of the shrunk rectangle.
        if (this.shape == 1) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2.0f, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2.0f, fillPaint);
        }
    }

    /**
     * Alpha and the color filter reach only the shadow paint, and the fill paint is left as it is.
     */
    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        shadowPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent because the shadow margin and the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Puts the view on a software layer because Paint.setShadowLayer on shapes is not drawn by
     * hardware acceleration on older Android versions.
     */
    public static void applyShadow(View view, int shape, int color, int cornerRadius, int shadowColor, int shadowRadius, int dx, int dy) {
        ShadowDrawable shadowDrawable = new ShadowDrawable.Builder().setShape(shape)
                .setColors(color)
                .setCornerRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    public static class Builder {
        private int shape;                           //形状
        private int cornerRadius;                    //圆角支持
        private int shadowColor;                        //阴影颜色
        private int shadowRadius;                    //阴影的范围
        private int dx = 0;                     //阴影x方向偏移
        private int dy = 0;                      //阴影y方向偏移
        private int[] colors = new int[1];                        //背景色

        /**
         * Defaults: rounded rectangle, corner 12, semi-transparent black shadow, radius 18, no
         * offset, and a fully transparent fill color 0.
         */
        public Builder()
        {
            shape = ShadowDrawable.RECTAGLE;
            cornerRadius = 12;
            shadowColor = Color.parseColor("#4d000000");
            shadowRadius = 18;
            dx = 0;
            dy = 0;
            colors[0] = 0;
        }

        public Builder setShape(int shape)
        {
            this.shape = shape;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius)
        {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setShadowColor(int shadowColor)
        {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius)
        {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setDx(int dx) {
            this.dx = dx;
            return this;
        }

        public Builder setDy(int dy) {
            this.dy = dy;
            return this;
        }

        /**
         * Sets only the first and only slot, so a Builder always produces a single solid color.
         */
        public Builder setColors(int color) {
            colors[0] = color;
            return this;
        }

        public ShadowDrawable build()
        {
            // The Builder's own colors array is passed without a copy, so calling setColors on
            // this builder later also changes drawables already built.
            return new ShadowDrawable(shape, colors, cornerRadius, shadowColor, shadowRadius, dx, dy);
        }
    }
}
