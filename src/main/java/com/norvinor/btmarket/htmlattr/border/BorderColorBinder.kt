/*
 * Colors a BorderTextView by selection state: selected uses the skin color for the border with
 * white text, and unselected uses a gray border with the main text color.
 */
package com.norvinor.btmarket.htmlattr.border

import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.widget.BorderTextView

object BorderColorBinder {
    @JvmStatic
    fun applyStyle(textView: BorderTextView, select: Boolean?) {
        // A null flag leaves both the border and text colors unchanged.
        if (select == null)
            return
        if (select) {
            textView.setBorderColor(AppPrefs.skinColor)
            textView.setTextColor(Color.WHITE)
        } else {
            // 未选中
            textView.setBorderColor(ContextCompat.getColor(textView.context, R.color.gray3))
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_main))
        }
    }
}
