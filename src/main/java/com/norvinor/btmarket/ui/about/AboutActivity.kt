/*
 * Shows the about screen by giving the base class its layout and the binding variable for
 * AboutViewModel; no other setup runs.
 */
package com.norvinor.btmarket.ui.about

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AboutBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

/**
 * 文件：AboutActivity.kt
 * 描述：关于界面
 */
class AboutActivity : BaseActivity<AboutBinding, AboutViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_about
    }

    /**
     * The layout's binding variable must be named viewModel, or its bindings get no view model.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        //do nothing
    }
}
