package com.norvinor.btmarket.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 处理冲突的NestedScrollView
 */
public class JudgeNestedScrollView extends NestedScrollView {
    /**
     * Each total adds up the absolute movement per event, so back-and-forth jitter also counts
     * toward it.
     */
    private float totalDy;
    private float totalDx;
    private float lastX;
    private float lastY;
    private int touchSlop;
    private boolean scrollEnabled = true;

    /**
     * Instantiates a new Judge nested scroll view.
     *
     * @param context the context
     */
    public JudgeNestedScrollView(Context context) {
        // Calls the super constructor directly, not this(...), so touchSlop stays 0 for views
        // built this way.
        super(context, null);
    }

    /**
     * Instantiates a new Judge nested scroll view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Judge nested scroll view.
     *
     * @param context the context
     * @param attrs  the attrs
     * @param defStyle the def style
     */
    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); // 获得能够进行手势滑动的距离
    }


    /**
     * 记录X轴上的移动距离
     * 记录y轴上的移动距离
     *
     */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts its totals from zero.
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE: {
                float curX = ev.getX();
                float curY = ev.getY();
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // 如果是横向滑动或者是没达到上下滑动的距离判定就不处理了。
                return totalDx < totalDy && totalDy >= touchSlop && scrollEnabled;
            }

        }
        // DOWN also goes to super so NestedScrollView can track the gesture start. Without that,
        // later scrolling would not work.
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Sets need scroll.
     *
     * @param isNeedScroll the is need scroll
     */
    public void setNeedScroll(boolean isNeedScroll) {
        this.scrollEnabled = isNeedScroll;
    }
}
