/*
 * Draws four filled circles labelled 01 to 04, evenly spaced across the width and centred
 * vertically, joined by horizontal lines. All colours and sizes are fixed in initPaints, and
 * nothing changes afterwards, so the output depends only on the measured size. onMeasure stores
 * the size in its own fields, and onDraw reads them.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.UiUtils

/**
 * Step进度标志
 */
class StepView : View {
    /**
     * These fields stand in for View's width and height in this class and are set only by
     * onMeasure.
     */
    private var width = 0
    private var height = 0
    private lateinit var textPaint: Paint
    private lateinit var circlePaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var textBounds: Rect
    private var strokeWidth: Float = 0.0f
    private var radius: Float = 0.0f

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints(context)
    }


    private fun initPaints(context: Context) {
        strokeWidth = DimensionUtils.dpToPx(1.0f).toFloat()
        radius = DimensionUtils.dpToPx(12.0f).toFloat()
        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textSize = DimensionUtils.spToPx(12.0f).toFloat()
        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.typeface = Typeface.DEFAULT_BOLD

        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = ContextCompat.getColor(context, R.color.blue_normal)

        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = strokeWidth
        linePaint.color = ContextCompat.getColor(context, R.color.blue_normal)

        textBounds = Rect()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        width = if (widthMode != MeasureSpec.EXACTLY) UiUtils.getScreenWidth() else MeasureSpec.getSize(widthMeasureSpec)
        // A non-exact width becomes the screen width, and a non-exact height becomes one circle
        // diameter (24dp).
        height = if (heightMode != MeasureSpec.EXACTLY) (radius * 2).toInt() else MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 1..4) {
            // The leading zero gives two-digit labels, which holds only because i stays at 1 to 4.
            val text = "0" + i
            // Each circle is centred in its quarter of the width; for width 800 the centres are at
            // 100, 300, 500 and 700.
            val cx = width / 4.0f * i - (width / 4.0f) / 2
            val cy = height / 2.0f
            val textX = cx - textPaint.measureText(text) / 2
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // The baseline is placed half the glyph bounds height below the centre, which roughly
            // centres the digits in the circle.
            val textY = cy + textBounds.height() / 2
            canvas.drawCircle(cx, cy, radius, circlePaint)
            canvas.drawText(text, textX, textY, textPaint)
            if (i < 4) {
                // Each line runs from this circle's right edge to the next centre; the next circle
                // is drawn afterwards and covers the part inside it.
                canvas.drawLine(cx + radius, cy, cx + width / 4.0f, cy, linePaint)
            }
        }
    }
}
