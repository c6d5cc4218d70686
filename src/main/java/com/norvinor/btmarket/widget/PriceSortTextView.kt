/*
 * Draws a one-line text label followed by two small triangles at the right edge, one pointing up
 * above the other pointing down, and colours them from an integer status. onMeasure sizes the view
 * from the text width and font height unless given exact sizes. onSizeChanged rebuilds both
 * triangle paths from the final size, and onDraw picks colours from status on a single shared
 * Paint. setText and setStatus change state and call invalidate so the next draw shows it.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.DimensionUtils

import kotlin.math.abs

class PriceSortTextView : View {
    private var text: String? = ""
    /**
     * 0 draws everything in gray, 1 highlights the text and upper triangle, 2 highlights the text
     * and lower triangle; any other value draws nothing at all, not even the text.
     */
    private var status: Int = 0
    private var grayColor: Int = 0
    private var textColor: Int = 0

    private var textWidth: Float = 0.0f
    /**
     * Raw pixels, not converted from dp, added between the text and the triangles when the width
     * is computed.
     */
    private val padding: Float = 10.0F
    /**
     * The default of 10 is replaced by 8dp in initAttributes; it is the base width of each
     * triangle, and each triangle's height is half of it.
     */
    private var arrowSize: Int = 10

    /**
     * The lazy paths are allocated once and then reset and refilled in onSizeChanged, so a resize
     * never adds to old geometry.
     */
    private val topPath: Path by lazy {
        Path()
    }

    private val bottomPath: Path by lazy {
        Path()
    }

    private val paint: Paint by lazy {
        Paint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // The label is read by index 1 of the PriceSortTextView styleable array, so it depends
            // on the attribute order in that declaration.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceSortTextView)
            // Falls back to the built-in label only when attributes are present. A view built from
            // code keeps text empty until setText is called.
            text = typedArray.getString(1) ?: "价格"
            typedArray.recycle()
        }

        grayColor = ContextCompat.getColor(context, R.color.gray_c2c2c2)
        textColor = ContextCompat.getColor(context, R.color.text_main)

        paint.isAntiAlias = true
        paint.textSize = DimensionUtils.spToPx(13.0F).toFloat()
        paint.style = Paint.Style.FILL
        arrowSize = DimensionUtils.dpToPxExact(8.0F)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // With wrap or at-most width, the width is text + padding + arrowSize and the spec size is
        // ignored, for example 40 + 10 + 16 = 66 px with a 16 px arrow.
        if (widthMode != MeasureSpec.EXACTLY) {
            textWidth = paint.measureText(text) + padding
            widthSize = (textWidth + arrowSize).toInt()
        }

        // The height fits one line of text: descent plus the absolute ascent plus leading.
        if (heightMode != MeasureSpec.EXACTLY) {
            val fontMetrics = paint.fontMetrics
            heightSize = (fontMetrics.descent + abs(fontMetrics.ascent) + fontMetrics.leading).toInt()
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        topPath.reset()
        // The upper triangle's base lies at 45% of the height across the rightmost arrowSize
        // pixels, with its apex above; the lower one mirrors it from 55%. For h = 40 the bases sit
        // at y = 18 and y = 22.
        topPath.moveTo(w.toFloat() - arrowSize, h * 0.45f)
        topPath.lineTo(w.toFloat(), h * 0.45f)
        topPath.lineTo(w.toFloat() - arrowSize / 2.0f, h * 0.45f - arrowSize / 2)
        topPath.close()

        bottomPath.reset()
        bottomPath.moveTo(w.toFloat() - arrowSize, h * 0.55f)
        bottomPath.lineTo(w.toFloat(), h * 0.55f)
        bottomPath.lineTo(w.toFloat() - arrowSize / 2.0f, h * 0.55f + arrowSize / 2)
        bottomPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        val fontMetrics = paint.fontMetrics
        // fontMetrics.top is negative, so this centres the text box vertically. For height 40, top
        // -30 and bottom 8, the baseline is (40 + 30 - 8) / 2 = 31.
        val baseLine = (height - fontMetrics.top - fontMetrics.bottom) / 2.0f

        when (status) {
            0 -> {
                paint.color = grayColor
                canvas.drawText(text, 0.0f, baseLine, paint)
                canvas.drawPath(topPath, paint)
                canvas.drawPath(bottomPath, paint)
            }
            // The Paint is shared, so its colour must be set before each draw; gray goes first for
            // the idle triangle, then textColor for the text and the active triangle.
            1 -> {
                paint.color = grayColor
                canvas.drawPath(bottomPath, paint)
                paint.color = textColor
                canvas.drawText(text, 0.0f, baseLine, paint)
                canvas.drawPath(topPath, paint)
            }
            2 -> {
                paint.color = grayColor
                canvas.drawPath(topPath, paint)
                paint.color = textColor
                canvas.drawText(text, 0.0f, baseLine, paint)
                canvas.drawPath(bottomPath, paint)
            }
        }
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    fun setStatus(status: Int) {
        // An unchanged status skips invalidate, so repeated calls cause no redraw.
        if (this.status != status) {
            this.status = status
            invalidate()
        }
    }
}
