/*
 * Links a CheckOverSizeTextView to a separate show-all label, which is visible only while the text
 * view reports that it runs past its line limit.
 */
package com.norvinor.btmarket.htmlattr.overline

import android.view.View
import android.widget.TextView
import com.norvinor.btmarket.widget.CheckOverSizeTextView

object OverLineBinder {
    @JvmStatic
    fun bind(tv: CheckOverSizeTextView, tvShowAll: TextView) {
        // The label changes only when this listener fires; binding itself does not set its
        // visibility.
        tv.setOnOverLineChangedListener(object : CheckOverSizeTextView.OverLineChangedListener {
            override fun onChanged(isOver: Boolean) {
                if (isOver) {
                    tvShowAll.visibility = View.VISIBLE
                } else {
                    tvShowAll.visibility = View.GONE
                }
            }

        })
    }
}
