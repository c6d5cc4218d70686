/*
 * Hosts the question screen: it inflates activity_question, tints the status bar white before
 * returning that layout, and binds a QuestionViewModel through the viewModel binding variable.
 */
package com.norvinor.btmarket.ui.rebate

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.QuestionBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class QuestionActivity : BaseActivity<QuestionBaseBinding, QuestionViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        setImmersionBarColor(R.color.white, true)
        return R.layout.activity_question
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun initData() {

    }

}
