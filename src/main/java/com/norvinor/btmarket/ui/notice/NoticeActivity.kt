/*
 * Runs the notice list screen. It hooks the refresh layout to the view model, shows the loading
 * state and fetches the first page on start, and retries through reload.
 */
package com.norvinor.btmarket.ui.notice

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractNoticeBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NoticeActivity : BaseActivity<AbstractNoticeBinding, NoticeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_notice
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        val refreshLayout = binding.refreshLayout as SmartRefreshLayout
        initRefreshViewObservable(refreshLayout)
    }

    override fun initData() {
        val viewModel = viewModel
        if (viewModel != null) {
            showLoading()
            // Requests the first page of notices, replacing whatever rows the adapter held.
            viewModel.refresh()
        }
    }

    override fun reload() {
        val viewModel = viewModel
        if (viewModel != null) {
            showLoading()
            // Uses the same retry choice as the news list fragment: the view model's loadMore
            // property decides between refreshing and fetching the next page.
            if (viewModel.loadMore) {
                viewModel.refresh()
            } else {
                viewModel.loadMore()
            }
        }
    }
}
