/*
 * Runs the feedback screen. It binds activity_feedback to a FeedbackViewModel and presets the
 * feedback type. A tap on one of the four type labels makes that label the only selected one and
 * copies its text into the view model's contact field.
 */
package com.norvinor.btmarket.ui.feedback

import android.os.Bundle
import android.view.View
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.FeedbackBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.widget.FeedbackTypeTextView
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity: BaseActivity<FeedbackBinding, FeedbackViewModel>() {

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feedback
    }

    override fun initViewObservable() {
    }

    override fun initData() {
        // Sets a type before the user taps anything, so the value appended to the submitted text
        // is not empty.
        binding?.viewModel?.contact?.set("功能异常")
    }

    fun click(v: View) {
        // Clears all four labels first, so that only the tapped label stays selected.
        clearTypeSelection()
        (v as? FeedbackTypeTextView)?.let {
            it.setSelect(true)
            binding?.viewModel?.contact?.set(it.text as String)
        }
    }

    // 取消所有类型的选中状态
    private fun clearTypeSelection() {
        tv_type_1.setSelect(false)
        tv_type_2.setSelect(false)
        tv_type_3.setSelect(false)
        tv_type_4.setSelect(false)
    }
}
