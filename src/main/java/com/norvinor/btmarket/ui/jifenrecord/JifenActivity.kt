/*
 * Screen that binds activity_jifen_record to JifenViewModel under BR.viewModel and, in initData,
 * asks for the first page of records.
 */
package com.norvinor.btmarket.ui.jifenrecord

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.JifenBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class JifenActivity : BaseActivity<JifenBaseBinding, JifenViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_jifen_record

    override fun initData() {
        viewModel?.loadFirstPage()
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewObservable() {
        // Hands the layout's refreshLayout to the base class's refresh observer setup.
        initRefreshViewObservable(binding.refreshLayout)
    }
}
