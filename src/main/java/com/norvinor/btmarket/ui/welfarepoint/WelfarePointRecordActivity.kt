/*
 * Shows the welfare point history as a pageable list. initData shows the loading state and loads
 * page 1. The refresh layout is hooked up through initRefreshViewObservable. reload either
 * restarts the list or continues it, depending on the view model's loadMore flag.
 */
package com.norvinor.btmarket.ui.welfarepoint

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.WelfarePointRecordBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

/**
 * 福利积分记录展示
 * */
class WelfarePointRecordActivity :
    BaseActivity<WelfarePointRecordBinding, WelfarePointRecordViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_welfare_point_record
    }

    // 数据绑定变量 id
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        showLoading()
        refreshData()
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }

    override fun reload() {
        viewModel?.let {
            showLoading()
            // If loadMore is true, the list reloads from page 1. Otherwise the next page is
            // requested and appended.
            if (it.loadMore) {
                it.loadFirstPage()
            } else {
                it.loadNextPage()
            }
        }
    }

    /**
     * Loading page 1 replaces the adapter contents instead of adding to them.
     */
    fun refreshData(){
        viewModel?.loadFirstPage()
    }

}
