/*
 * Draws a five-pointed star on this layout's own canvas, using a colour, alpha, stroke width and
 * fill mode set from XML attributes or from setStarAppearance. A stroke width of 0 draws a filled
 * star, with five outer points on a circle of half the view's height. Any other stroke width draws
 * a ten-vertex outline star that alternates between an outer and an inner radius, moved and turned
 * on the canvas so one tip points up. The star colour is split into red, green and blue parts by
 * updateColorComponents, and the separate alpha field is used as the transparency.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.DimensionUtils;

/**
 * 五角星
 */
public class FivePointedStarView extends RelativeLayout {
    private Paint paint;
    private Path path;
    private int starColor;
    /**
     * Transparency from 0 to 255, 255 by default from the attributes; the colour's own alpha byte
     * is not used.
     */
    private int alpha;
    /**
     * Set only by readAttributes or setStarAppearance, so a view made with the one-argument
     * constructor needs setColor or setStarAppearance before it draws.
     */
    private int[] colorComponents;
    private Context context;
    /**
     * Stored in pixels; exactly 0 selects the filled mode in onDraw.
     */
    private int strokeWidth = 0;
    /**
     * Used only in outline mode to shrink the outer radius.
     */
    private int padding = 0;
    private boolean filled = false;

    /**
     * 创建一个新的实例 FivePointedStarView.
     *
     * @param context  the context
     */
    public FivePointedStarView(Context context) {
        super(context);
        if (null == paint)
            paint = new Paint();
        if (null == path)
            path = new Path();

        this.context = context;
        padding = DimensionUtils.dpToPx(5);

    }

    /**
     * 创建一个新的实例 FivePointedStarView.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public FivePointedStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (null == paint)
            paint = new Paint();
        if (null == path)
            path = new Path();

        this.context = context;
        padding = DimensionUtils.dpToPx(15);
        readAttributes(context.getApplicationContext(), attrs);
        // ViewGroups skip onDraw by default, so it must be turned on for the star to appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Half the height is used both as the centre coordinate and as the radius, so the filled
        // star fits in a square the size of the height.
        int cx = getMeasuredHeight() / 2;

        // 填充颜色
        paint.setARGB(alpha, colorComponents[0], colorComponents[1], colorComponents[2]);
        paint.setAntiAlias(true);
        if (strokeWidth == 0) {// 填充
            paint.setStyle(Paint.Style.FILL);

            // The path is reused across draws and is reset first, so it holds only the current
            // star.
            path.reset();
            path.moveTo(cx, 0);// 此点为多边形的起点
            // Points are visited 144° apart on the circle: top, lower right, upper left, upper
            // right, lower left; with cx=50 the second point is (79.4, 90.5).
            path.lineTo(cx + sinDegrees(36) * cx, cx + cosDegrees(36) * cx);
            path.lineTo(cx - sinDegrees(72) * cx, cx - cosDegrees(72) * cx);
            path.lineTo(cx + sinDegrees(72) * cx, cx - cosDegrees(72) * cx);
            path.lineTo(cx - sinDegrees(36) * cx, cx + cosDegrees(36) * cx);
            path.close(); // 使这些点构成封闭的五边形
        } else {// 描边
            // For example, width 100 with 30px padding gives an outer radius of 20.
            float rb = getWidth() / 2 - padding;
            // In the triangle made by the centre, an outer tip and the next inner corner, the
            // angles are 18° at the tip and 126° at the corner, so the inner radius is about 0.382
            // times the outer one, about 7.6 for 20.
            float ra = sinDegrees(18) * rb / sinDegrees(126);// 依据正玄定理求出另一个半径
            if (filled) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
            }
            // With cx=50 the two translations put the origin at (10+20+15, 50) = (45, 50), and the
            // -18° turn moves the tip from 270° to straight up.
            int top = cx / 5;
            canvas.translate(top, cx);// 加上top和left才不会有部分内容显示不全
            canvas.translate(cx / 5 * 2 + 15, 0);// 加上后的期望是反转之后正好
            canvas.rotate(-18);// 此处反转的起点是极点，所以要先平移到中心点
            path = buildStarPath(rb, ra);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Places ten vertices 36° apart around the origin, using the outer radius at even multiples of
     * 36° and the inner radius at odd ones, starting from a tip on the positive x axis.
     */
    private Path buildStarPath(float R, float r) {
        Path pathTemp = new Path();
        pathTemp.moveTo(R * cosDegrees(0), R * sinDegrees(0));
        pathTemp.lineTo(r * cosDegrees(36), r * sinDegrees(36));
        pathTemp.lineTo(R * cosDegrees(72), R * sinDegrees(72));
        pathTemp.lineTo(r * cosDegrees(108), r * sinDegrees(108));
        pathTemp.lineTo(R * cosDegrees(144), R * sinDegrees(144));
        pathTemp.lineTo(r * cosDegrees(180), r * sinDegrees(180));
        pathTemp.lineTo(R * cosDegrees(216), R * sinDegrees(216));
        pathTemp.lineTo(r * cosDegrees(252), r * sinDegrees(252));
        pathTemp.lineTo(R * cosDegrees(288), R * sinDegrees(288));
        pathTemp.lineTo(r * cosDegrees(324), r * sinDegrees(324));
        pathTemp.close();
        return pathTemp;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by index from the CircleRelativeLayoutLayout styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CircleRelativeLayoutLayout);
        int colorType = ta.getInt(4, 0);
        // colorType 1 uses a fixed colour resource and ignores the colour attribute, which
        // otherwise defaults to white.
        if (colorType == 1) {
            starColor = getResources().getColor(R.color.yellow_ffcb00);
        } else
            starColor = ta.getColor(2,
                    getResources().getColor(R.color.white));
        int strokeWidth = ta.getInt(1, 0);
        // The attribute is in dp; zero or a negative value leaves the field at 0, which means the
        // filled mode.
        if (strokeWidth > 0) {
            this.strokeWidth = DimensionUtils.dpToPx(strokeWidth);
        }

        alpha = ta.getInteger(0, 255);

        updateColorComponents();

        ta.recycle();
    }

    /**
     * 设置颜色
     *
     * @param color the color
     */
    public void setColor(int color) {
        // Resets to the filled mode with no stroke.
        setStarAppearance(color, 0, false);
    }

    /**
     * 设置星星外形
     *
     * @param color       颜色
     * @param strokeWidth 线宽
     * @param filled      是否填充中间
     */
    public void setStarAppearance(int color, int strokeWidth, boolean filled) {
        this.starColor = color;
        // Positive widths are converted from dp to pixels; values at or below zero are stored
        // unchanged.
        if (strokeWidth > 0) {
            this.strokeWidth = DimensionUtils.dpToPx(strokeWidth);
        } else
            this.strokeWidth = strokeWidth;

        this.filled = filled;
        updateColorComponents();
        invalidate();
    }

    private void updateColorComponents() {
        // Pulls out the red, green and blue bytes; e.g. 0x80336699 gives 51, 102 and 153, and the
        // 0x80 alpha byte is dropped.
        colorComponents = new int[] { (0x00FF0000 & starColor) >> 16,
                (0x0000FF00 & starColor) >> 8, (0x000000FF & starColor) };
    }

    private float cosDegrees(int x) {
        // Converts degrees to radians before calling Math.cos and narrows the result to float.
        return (float) Math.cos(x * 3.141592653589793 / 180);
    }

    private float sinDegrees(int x) {
        return (float) Math.sin(x * 3.141592653589793 / 180);
    }
}
