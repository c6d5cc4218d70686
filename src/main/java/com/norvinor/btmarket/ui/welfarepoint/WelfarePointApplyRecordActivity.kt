/*
 * Shows the paged list of welfare applications. initData shows the loading state and asks the view
 * model for page 1. The refresh layout is wired through initRefreshViewObservable. When
 * BaseActivity calls reload, the load is repeated from page 1 or continued from the next page. The
 * empty state carries its own "no records" text.
 */
package com.norvinor.btmarket.ui.welfarepoint

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.WelfarePointApplyRecordBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

/**
 * 福利申请记录展示
 * */
class WelfarePointApplyRecordActivity : BaseActivity<WelfarePointApplyRecordBinding, WelfarePointApplyRecordViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_welfare_point_apply_record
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

    override fun reload() {
        viewModel?.let {
            showLoading()
            // When the view model's loadMore flag is true, the list starts again from page 1.
            // Otherwise it asks for the page after lastPageIndex and appends it.
            if (it.loadMore) {
                it.loadFirstPage()
            } else {
                it.loadNextPage()
            }
        }
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }

    override fun initEmptyViewEntity(): EmptyViewEntity? {
        return EmptyViewEntity("暂无申请记录")
    }

    /**
     * Page 1 goes through the view model's replace path, so a refresh drops the rows already shown
     * instead of adding to them.
     */
    fun refreshData(){
        viewModel?.loadFirstPage()
    }

}
