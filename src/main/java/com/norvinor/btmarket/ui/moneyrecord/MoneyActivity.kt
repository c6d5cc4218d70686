package com.norvinor.btmarket.ui.moneyrecord

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MoneyRecordBindingBase
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

/**
 * 余额明细页；extra "moneyType" 选择日志类型
 */
class MoneyActivity : BaseActivity<MoneyRecordBindingBase, MoneyViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_money_record

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        // A missing extra gives 0; it must be set before loadFirstPage so the first page uses it.
        viewModel?.moneyType = intent.getIntExtra("moneyType", 0)
        viewModel?.loadFirstPage()
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }
}
