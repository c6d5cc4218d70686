/*
 * Draws a TextView over a rounded rectangle in the border color: an outline when alwaysBorder is
 * set, a filled shape otherwise. Each constructor sets the colors and radius and then calls init.
 * init builds the paint and a text color list that shows selectedColor in the selected state and
 * normalColor otherwise. onDraw paints the shape first and then lets the text draw on top.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.ColorUtils
import com.norvinor.btmarket.util.DimensionUtils

class BorderTextView : AppCompatTextView {
    /**
     * 边框颜色
     */
    private var borderColor: Int = 0
    /**
     * 是否一直显示边框
     */
    private var alwaysBorder: Boolean = false
    private var borderWidth = DimensionUtils.dpToPxExact(1f).toFloat()
    private var cornerRadius: Int = 5
    private lateinit var textColors: ColorStateList

    private lateinit var rectF: RectF
    private lateinit var borderPaint: Paint
    /**
     * 点击后的颜色
     */
    private var selectedColor: Int = 0
    /**
     * 常态颜色
     */
    private var normalColor: Int = 0

    constructor(context: Context, radiusDp: Int, borderColor: Int, normalColor: Int) : this(context, radiusDp, borderColor, normalColor, Color.WHITE)

    constructor(context: Context, radiusDp: Int, @ColorInt borderColor: Int, @ColorInt normalColor: Int, @ColorInt selectedColor: Int) : super(context) {
        // The radius is given in dp and kept in pixels.
        this.cornerRadius = DimensionUtils.dpToPx(radiusDp.toFloat())
        this.alwaysBorder = false
        this.borderColor = borderColor
        this.selectedColor = selectedColor
        this.normalColor = normalColor
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView)
        // Attribute indices are positions in the BorderTextView styleable array; the selected
        // color falls back to a darker border color.
        borderColor = typedArray.getColor(1, resources.getColor(R.color.blue_normal))
        selectedColor = typedArray.getColor(5, ColorUtils.darken(borderColor))
        alwaysBorder = typedArray.getBoolean(0, false)
        // With an outline only, the text defaults to the border color; on a filled shape it
        // defaults to white.
        normalColor = if (alwaysBorder) typedArray.getColor(3, borderColor) else typedArray.getColor(3, Color.WHITE)
        cornerRadius = DimensionUtils.dpToPx(typedArray.getInt(4, 5).toFloat())
        typedArray.recycle()
        init()
    }

    constructor(context: Context) : this(context, 5, ContextCompat.getColor(context, R.color.blue_normal), Color.WHITE)

    private fun init() {
        rectF = RectF()
        borderPaint = Paint()
        borderPaint.strokeWidth = borderWidth
        borderPaint.isAntiAlias = true
        val colors = intArrayOf(selectedColor, normalColor)
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        textColors = ColorStateList(states, colors)
        setTextColor(textColors)
    }

    override fun onDraw(canvas: Canvas?) {
        if (alwaysBorder) {
            borderPaint.style = Paint.Style.STROKE
        } else {
            borderPaint.style = Paint.Style.FILL_AND_STROKE
        }
        borderPaint.color = borderColor
        // The rectangle is inset by half the stroke so the stroke stays inside the view; with a 3
        // px stroke and width 100 it runs from 1.5 to 98.5.
        rectF.set(borderWidth / 2, borderWidth / 2, measuredWidth - borderWidth / 2, measuredHeight - borderWidth / 2)
        canvas?.drawRoundRect(rectF, cornerRadius - borderWidth, cornerRadius - borderWidth, borderPaint)
        super.onDraw(canvas)
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        invalidate()
    }

    fun setAlwaysBorder(alwaysBorder: Boolean) {
        this.alwaysBorder = alwaysBorder
        // init rebuilds the paint and text colors; the stroke or fill style itself is chosen again
        // on each onDraw.
        init()
    }

}
