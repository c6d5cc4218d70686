/*
 * ViewPager whose interception of touch events can be switched off entirely, or made to take over
 * any gesture once the finger has moved more than 10 px; otherwise the pager decides as usual.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import com.norvinor.btmarket.R

/**
 * 可禁止X轴滑动事件的ViewPager
 */
class MyViewPager : ViewPager {
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    /**
     * 是否禁止X轴滑动
     */
    private var notScrollX: Boolean = false
    private var cannotScrollY: Boolean = false

    constructor(context: Context) : super(context) {
        notScrollX = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager)
        // Index 0 of the MyViewPager styleable array supplies the initial value.
        notScrollX = typedArray.getBoolean(0, false)
        typedArray.recycle()
    }

    fun setCannotY(cannotY: Boolean) {
        this.cannotScrollY = cannotY
    }

    fun setNotScrollX(notScrollX: Boolean) {
        this.notScrollX = notScrollX
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (notScrollX)
            // Never intercepting leaves every touch to the child views.
            return false
        else if (cannotScrollY) {
            val mx = ev.x
            val my = ev.y
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = mx
                    lastY = my
                }
                else -> {
                    // Distances are measured from the last down point.
                    val dx = Math.abs(lastX - mx)
                    val dy = Math.abs(lastY - my)
                    //移动距离超过10像素时拦截事件
                    if (dx > (10) || dy > (10)) {
                        // super still receives the event, though true is returned whatever it
                        // decides.
                        super.onInterceptTouchEvent(ev)
                        return true
                    }
                }

            }
        }
        var allow = false
        try {
            allow = super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
        }
        return allow
    }
}
