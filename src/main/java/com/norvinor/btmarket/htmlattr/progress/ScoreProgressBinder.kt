/*
 * Sets a truncated percentage on a CustomScoreProgressBar, for example 2 of 3 gives 66; a
 * non-positive total is ignored.
 */
package com.norvinor.btmarket.htmlattr.progress

import com.norvinor.btmarket.widget.CustomScoreProgressBar

object ScoreProgressBinder {
    @JvmStatic
    fun setProgress(processBar: CustomScoreProgressBar, current: Long, total: Long) {
        if (total > 0) {
            processBar.setProgress((current * 100 / total).toInt())
        }
    }
}
