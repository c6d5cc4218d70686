package com.norvinor.btmarket.widget.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.norvinor.btmarket.widget.magicindicator.PagerNavigator;

/**
 * A row of dots, one a page; the current page's dot is in the select colour, and with followTouch
 * it slides along while the pager scrolls. A tap on a dot goes to the click listener.
 */
public class CircleNavigator extends View implements PagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int normalColor;
    private int selectColor;
    private boolean followTouch;
    private OnCircleClickListener circleClickListener;
    private int position;
    private float offset;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 8dp, so dot centres are 14dp apart.
        radius = 3 * density;
        spacing = 8 * density;
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        // Only the next scroll or selection redraws with the new setting.
        this.followTouch = followTouch;
    }

    public OnCircleClickListener getCircleClickListener() {
        return circleClickListener;
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    private float startX() {
        // Centre of the first dot, with the row centred in the view. The row is n·2r + (n−1)·gap
        // wide. Example at density 1, width 100, 3 dots: row 18 + 16 = 34, start (100 − 34) / 2 +
        // 3 = 36, dots at 36, 50 and 64.
        return (getWidth() - (circleCount * 2 * radius + (circleCount - 1) * spacing)) / 2 + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x0 = startX();
        paint.setColor(normalColor);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(x0 + i * (2 * radius + spacing), cy, radius, paint);
        }
        if (circleCount > 0) {
            // With followTouch the selected dot slides between dots. Position 1 at offset 0.5
            // draws it halfway between dots 1 and 2.
            float at = position + (followTouch ? offset : 0);
            paint.setColor(selectColor);
            canvas.drawCircle(x0 + at * (2 * radius + spacing), cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener or no dots, touches get the default handling. Otherwise every event is
        // consumed so that ACTION_UP arrives.
        if (circleClickListener == null || circleCount == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Picks the nearest dot. With the example above, x = 57 gives (57 − 36) / 14 = 1.5,
            // which rounds to 2. Taps beyond either end give an index out of range and are
            // ignored.
            int index = Math.round((event.getX() - startX()) / (2 * radius + spacing));
            if (index >= 0 && index < circleCount) circleClickListener.onClick(index);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        // Without followTouch the scroll is only stored; the next redraw comes from
        // onPageSelected.
        if (followTouch) invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // A settled page drops any leftover scroll offset.
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
