/*
 * Maps a numeric state code to a button label and an enabled flag; only code 0 leaves the button
 * clickable.
 */
package com.norvinor.btmarket.htmlattr.button

import android.widget.Button

object ButtonStateBinder {
    @JvmStatic
    fun setState(button: Button, state: Int) {
        // Any other code matches no branch, so the button keeps its earlier text and enabled
        // state.
        when (state) {
            0 -> {
                button.text = "申请置顶"
                button.isEnabled = true
            }
            25 -> {
                button.text = "申请置顶中"
                button.isEnabled = false
            }
            99 -> {
                button.text = "审核不通过"
                button.isEnabled = false
            }
            110 -> {
                button.text = "举报中"
                button.isEnabled = false
            }
        }
    }
}
