/*
 * Gives a TextView a rounded background that changes with touch and enabled state: a normal color,
 * a darker pressed color and a gray disabled color, grouped in a StateListDrawable. The color
 * starts as the bg_title resource and the radius at zero. setColor and setCornerradius store the
 * new value and rebuild the background through setDrawable.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.norvinor.btmarket.R

/**
 * 点击和平常均有颜色的TextView
 */

class ColorPressChangeTextView : AppCompatTextView {
    /**
     * 正常时的颜色
     */
    private var color: Int = 0
    private var cornerRadius: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        color = ContextCompat.getColor(context, R.color.bg_title)
        setDrawable(color)
    }

    private fun createGradient(fillColor: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(fillColor)
        gradientDrawable.cornerRadius = cornerRadius.toFloat()
        return gradientDrawable
    }

    private fun setDrawable(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // The pressed color adds 0.1 to saturation and takes 0.1 from brightness in HSV; e.g.
        // saturation 0.5 and value 0.8 become 0.6 and 0.7.
        hsv[1] = hsv[1] + 0.1f
        hsv[2] = hsv[2] - 0.1f
        val pressColor = Color.HSVToColor(hsv)
        val enableColor = ContextCompat.getColor(context, R.color.grayUnEnable)
        var backDrawable = createGradient(color)
        var pressedDrawable = createGradient(pressColor)
        var unEnableDrawable = createGradient(enableColor)
        if (Build.VERSION.SDK_INT >= 16) {
            // A new StateListDrawable is built only when there is no background or the background
            // is some other type. An existing StateListDrawable is kept; setColor and
            // setCornerradius clear the background first so that it is rebuilt.
            if (background == null) {
                val statelistDrawable = StateListDrawable()
                // A StateListDrawable uses the first state that matches, so the pressed entry
                // comes before the normal one.
                statelistDrawable.addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), pressedDrawable)
                statelistDrawable.addState(intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled), backDrawable)
                // Disabled views can only match this entry, as the two earlier ones require the
                // enabled state.
                statelistDrawable.addState(intArrayOf(-android.R.attr.state_enabled), unEnableDrawable)
                background = statelistDrawable
            } else if (background.javaClass.simpleName != "StateListDrawable") {
                val statelistDrawable = StateListDrawable()
                statelistDrawable.addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), pressedDrawable)
                statelistDrawable.addState(intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled), backDrawable)
                statelistDrawable.addState(intArrayOf(-android.R.attr.state_enabled), unEnableDrawable)
                background = statelistDrawable
            }
        } else {
            // Below API 16 the view gets a flat background color with no pressed, disabled or
            // rounded look.
            setBackgroundColor(color)
        }
    }

    fun setColor(color: Int) {
        this.color = color
        // Clearing the background makes setDrawable build a new StateListDrawable instead of
        // keeping the old one.
        background = null
        setDrawable(color)
    }

    fun setCornerradius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
        background = null
        this.setDrawable(color)
    }
}
