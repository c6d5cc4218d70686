/*
 * Fills a right triangle along the view's top edge with one solid color. The color, alpha and
 * direction come from XML attributes read once at construction. onDraw builds the triangle from
 * the measured size, and setColor changes the color at runtime.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.AppPrefs;

public class TriangleShadowView extends View {

    private Paint paint;
    private Path path;
    private int[] rgbValues;
    private int color;
    private int alpha;
    private int direction;

    public TriangleShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (paint == null) {
            paint = new Paint();
        }
        if (path == null) {
            path = new Path();
        }
        initAttributes(context.getApplicationContext(), attrs);
        setWillNotDraw(false);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleRelativeLayoutLayout);
        // The color defaults to the skin color from AppPrefs and alpha defaults to 255. Direction
        // 0 picks the right-hand corner; any other value picks the left.
        color = a.getColor(2, AppPrefs.Companion.getSkinColor());
        alpha = a.getInteger(0, 255);
        direction = a.getInteger(7, 0);
        updateRgb();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        paint.setAntiAlias(true);
        paint.setARGB(alpha, rgbValues[0], rgbValues[1], rgbValues[2]);

        // The path is a field and is reset on each draw, so it holds only the current triangle.
        path.reset();
        // Direction 0 uses the corners (0,0), (w,0) and (w,h), which puts the right angle at the
        // top-right. The else branch mirrors this, with its right angle at the top-left.
        if (direction == 0) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, height);
            path.close();
        } else {
            path.moveTo(width, 0);
            path.lineTo(0, 0);
            path.lineTo(0, height);
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    public void setColor(int color) {
        this.color = color;
        updateRgb();
        invalidate();
    }

    /**
     * Splits color into red, green and blue; 0xFF3366CC gives {51, 102, 204}. The alpha byte is
     * dropped, and the alpha field is used instead.
     */
    private void updateRgb() {
        rgbValues = new int[]{(color & 0xFF0000) >> 16, (color & 0xFF00) >> 8, color & 0xFF};
    }
}
