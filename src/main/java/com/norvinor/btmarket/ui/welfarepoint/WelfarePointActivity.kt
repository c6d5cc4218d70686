/*
 * Shows the welfare point screen. It gives BaseActivity the layout and the binding variable, and
 * it builds the view model through ViewModelProviders. The view model receives this activity's
 * binding and context, and initData then starts loading the welfare plans.
 */
package com.norvinor.btmarket.ui.welfarepoint

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.WelfarePointBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class WelfarePointActivity : BaseActivity<WelfarePointBinding, WelfarePointViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_welfare_point
    }

    // 数据绑定变量 id
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): WelfarePointViewModel? {
        val viewModel = ViewModelProviders.of(this).get(WelfarePointViewModel::class.java)
        // loadWelfarePlans runs later in initData, after these assignments, so the view model has
        // the binding and this activity as context by the time it runs.
        viewModel.binding = binding;
        viewModel.context = this;
        return viewModel
    }

    override fun initData() {
        viewModel?.loadWelfarePlans()
    }
}
