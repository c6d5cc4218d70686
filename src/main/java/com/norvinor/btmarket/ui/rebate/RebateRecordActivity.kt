/*
 * Hosts the rebate record list screen and hands the layout's refresh layout to the base activity's
 * refresh wiring. Each time the screen resumes, it shows the loading state and reloads from page
 * one through RebateRecordViewModel.
 */
package com.norvinor.btmarket.ui.rebate

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RebateRecordBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class RebateRecordActivity : BaseActivity<RebateRecordBaseBinding, RebateRecordViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_rebate_record
    }

    // data binding variable id
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }

    /**
     * Retry entry point: shows loading, then chooses between refresh and loadNextPage from the
     * view model's loadMore flag.
     */
    override fun reload() {
        viewModel?.let {
            showLoading()
            if (it.loadMore)
                it.refresh()
            else
                it.loadNextPage()
        }
    }

    /**
     * Because this refreshes on every resume, returning from another screen restarts the list at
     * page one.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        viewModel?.refresh()
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initData() {

    }

}
