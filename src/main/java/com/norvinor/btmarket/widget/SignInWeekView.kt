/*
 * Draws a row of seven day labels, each with a marker below it: a filled dot for days 1 to 6 and a
 * bitmap icon for day 7, joined by horizontal line segments. The width is split into 13 equal
 * columns, and day i is centred on column 2i - 1 so segments fill the even columns between them.
 * Labels, markers and the segment after each day up to signedDays use the active colour, and the
 * rest use the inactive colour. onMeasure stores the size in its own fields for onDraw, and
 * setSignIn updates the count and redraws.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.UiUtils

import java.util.Locale

class SignInWeekView : View {
    /**
     * Inside this class these names refer to these fields, not View's getWidth/getHeight, so
     * onDraw uses the values stored by the last onMeasure.
     */
    private var width = 0
    private var height = 0
    /**
     * Days 1 to signedDays are drawn active; 0 or less leaves all inactive, and 7 or more makes
     * all active.
     */
    private var signedDays = 0
    private lateinit var rewards: List<Int>

    private lateinit var textPaint: Paint
    private lateinit var circlePaint: Paint
    private lateinit var linePaint: Paint
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private var lineColor: Int = 0

    private lateinit var textBounds: Rect

    private var verticalPadding: Int = 0
    private var strokeWidth: Float = 0.0f
    /**
     * The space left between a marker's edge and each end of a connecting line.
     */
    private val lineGap: Int = DimensionUtils.dpToPx(2.0f)
    /**
     * Half of a 5dp diameter.
     */
    private val dotRadius: Float = DimensionUtils.dpToPx(5.0f).toFloat() / 2

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints(context)
    }


    private fun initPaints(context: Context) {
        activeColor = ContextCompat.getColor(context, R.color.text_title)
        inactiveColor = ContextCompat.getColor(context, R.color.gray_dddddd)
        // This colour is applied to linePaint here, but onDraw overwrites linePaint.color for
        // every segment.
        lineColor = context.resources.getColor(R.color.gray_c2c2c2)

        verticalPadding = DimensionUtils.dpToPx(5.0f)
        strokeWidth = DimensionUtils.dpToPx(1.0f).toFloat()

        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textSize = DimensionUtils.spToPx(12.0f).toFloat()

        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL

        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = strokeWidth
        linePaint.color = lineColor

        textBounds = Rect()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        width = if (widthMode != MeasureSpec.EXACTLY) UiUtils.getScreenWidth() else MeasureSpec.getSize(widthMeasureSpec)
        // A non-exact width becomes the full screen width. A non-exact height is one column width
        // plus verticalPadding plus 10sp, for example 1040 / 13 = 80 px plus both.
        height = if (heightMode != MeasureSpec.EXACTLY) width / 13 + verticalPadding + DimensionUtils.spToPx(10.0f) else MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 1..7) {
            // The day number is formatted into each label, giving seven labels.
            val text = String.format(Locale.CHINESE, "%d天", i)
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val textHeight = textBounds.height().toFloat()

            // The centre of column 2i - 1. For width 1040, with width/26 = 40 in integer division,
            // day 1 sits at 80 - 40 = 40 and day 2 at 240 - 40 = 200, so markers are 160 px apart.
            val cx = (i * 2 - 1) / 13.0f * width - width / 26
            // The marker row sits below the text height plus padding, offset by half a column.
            val cy = textHeight + verticalPadding + width / 26
            val textX = cx - textPaint.measureText(text) / 2
            if (signedDays >= i) {
                textPaint.color = activeColor
                circlePaint.color = activeColor
            } else {
                textPaint.color = inactiveColor
                circlePaint.color = inactiveColor
            }
            // The baseline is at the text's own bounds height, so the label is drawn flush to the
            // top of the view.
            canvas.drawText(text, textX, textHeight, textPaint)
            if (i != 7) {
                canvas.drawCircle(cx, cy, dotRadius, circlePaint)
            } else {
                // Day 7 decodes the icon resource and scales it into a square of dpToPxInt(15)
                // pixels centred on the marker point.
                canvas.drawBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.icon_mission_reward), null,
                        RectF(cx - DimensionUtils.dpToPxInt(15) / 2, cy - DimensionUtils.dpToPxInt(15) / 2,cx + DimensionUtils.dpToPxInt(15) / 2f, cy + DimensionUtils.dpToPxInt(15) / 2f),
                        Paint())
            }

            if (i < 7) {
                // 2i/13 of the width is the boundary column; adding width/26 gives the centre of
                // the next marker, which is where the line aims.
                val startLineX = i * 2 / 13.0f * width
                if (signedDays >= i) {
                    linePaint.color = activeColor
                } else {
                    linePaint.color = inactiveColor
                }
                // The line after day 6 ends at the larger icon, so it stops half the icon size
                // short instead of one dot radius.
                if (i == 6) {
                    canvas.drawLine(cx + dotRadius + lineGap, cy, startLineX + width / 26 - DimensionUtils.dpToPxInt(15) / 2 - lineGap, cy, linePaint)
                } else {
                    canvas.drawLine(cx + dotRadius + lineGap, cy, startLineX + width / 26 - dotRadius - lineGap, cy, linePaint)
                }
            }
        }
    }

    /**
     * Only signedDays is read by onDraw; the list is stored as given.
     */
    fun setSignIn(signInReward: List<Int>, signedDays: Int) {
        this.signedDays = signedDays
        this.rewards = signInReward
        invalidate()
    }
}
