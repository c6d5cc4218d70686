/*
 * A TextView that setSelect switches between two looks: green text on the select background when
 * selected, gray text on the unselected background otherwise.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.norvinor.btmarket.R

class FeedbackTypeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setSelect(isSelect: Boolean) {
        val drawable: Drawable
        if (isSelect) {
            setTextColor(Color.parseColor("#38C299"))
            drawable = resources.getDrawable(R.drawable.bg_feedback_type_select)
        } else {
            setTextColor(Color.parseColor("#999999"))
            drawable = resources.getDrawable(R.drawable.bg_feedback_type_un_select)
        }
        // The background is replaced on each call, so any background set elsewhere is lost.
        background = drawable
    }
}
