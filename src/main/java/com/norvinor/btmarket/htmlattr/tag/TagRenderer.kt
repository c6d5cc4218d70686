/*
 * Rebuilds an AutoNewLineLayout as a row of small bordered labels: one red promotion label when
 * promotion has text, then one gray label for each pipe-separated tag. The layout is cleared
 * first, so repeated calls replace the labels rather than adding to them. An empty tag together
 * with a blank promotion leaves the layout empty.
 */
package com.norvinor.btmarket.htmlattr.tag

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.widget.AutoNewLineLayout
import com.norvinor.btmarket.widget.BorderTextView

object TagRenderer {
    @JvmStatic
    fun render(contentLayout: AutoNewLineLayout, tag: String?, promotion: String?) {
        contentLayout.removeAllViews()
        val context: Context = contentLayout.getContext()
        // Five dp of horizontal padding is shared by every label, and the vertical padding is
        // zero.
        val padding: Int = DimensionUtils.dpToPx(5f)
        // Only whether promotion has text matters; the label shows fixed text, not its contents.
        if (!promotion.isNullOrBlank()) {
            val titleTV = BorderTextView(context, 3, ContextCompat.getColor(context, R.color.red_fff3f3), ContextCompat.getColor(context, R.color.red_e40000))
            titleTV.text = "充值返利"
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.qb_px_10))
            titleTV.setPadding(padding, 0, padding, 0)
            contentLayout.addView(titleTV)
        }
        if (!tag.isNullOrEmpty()){
            // The pipe is split on literally, and empty pieces are skipped; for example, "a||b|"
            // gives two labels.
            tag.split("|").forEach {
                if (it.isNotEmpty()) {
                    val titleTV = BorderTextView(
                        context,
                        3,
                        ContextCompat.getColor(context, R.color.gray_f2f2f2),
                        ContextCompat.getColor(context, R.color.text_tip)
                    )
                    titleTV.text = it
                    titleTV.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.qb_px_10)
                    )
                    titleTV.setPadding(padding, 0, padding, 0)
                    contentLayout.addView(titleTV)
                }
            }
        }
    }
}
