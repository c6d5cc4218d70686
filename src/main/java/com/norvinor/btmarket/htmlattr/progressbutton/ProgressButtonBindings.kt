/*
 * Applies background colour, progress and state to a ProgressButtonColor from nullable values, in
 * that order. A null value skips its step, except state, which defaults to 0.
 */
package com.norvinor.btmarket.htmlattr.progressbutton

import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.widget.ProgressButtonColor

class ProgressButtonBindings {

    companion object ProgressButtonHelper {

        @JvmStatic
        fun bindProgressButton(progressButtonColor: ProgressButtonColor,
                               mBackgroundColor: Int?,
                               text: String?,
                               mCurrentProgressLabel: String?,
                               mCurrentProgress: Float?,
                               state: Int?) {
            // 设置背景色
            if (mBackgroundColor != null) {
                progressButtonColor.setmBackgroundColor(mBackgroundColor)
            }

            // The two checks are exclusive: a non-empty label is shown with the progress, and an
            // empty label is replaced by "". When progress is null, neither check calls
            // updateProgress.
            if (!FormatUtils.isEmpty(mCurrentProgressLabel)
                && mCurrentProgress != null) {
                // 这个设置进度
                progressButtonColor.updateProgress(mCurrentProgressLabel, mCurrentProgress)
            }
            if (FormatUtils.isEmpty(mCurrentProgressLabel) && mCurrentProgress != null) {
                // 这个设置进度
                progressButtonColor.updateProgress("", mCurrentProgress)
            }
            if (state != null) {
                progressButtonColor.setState(state)
                // In state 1 the current text is not replaced, while every other state, including
                // a null state, sets the text.
                if (state != 1) {
                    progressButtonColor.setCurrentText(text)
                }
            } else {
                progressButtonColor.setState(0)
                progressButtonColor.setCurrentText(text)
            }
        }
    }

}
