/*
 * Sets a whole percentage on a CustomProgressBar, for example 30 of 120 gives 25; a total of zero
 * or less is ignored.
 */
package com.norvinor.btmarket.htmlattr.progress

import com.norvinor.btmarket.widget.CustomProgressBar

object ProgressBinder {
    @JvmStatic
    fun setProgress(processBar: CustomProgressBar, current: Long, total: Long) {
        if (total > 0) {
            processBar.setProgress((current * 100 / total).toInt())
        }
    }
}
