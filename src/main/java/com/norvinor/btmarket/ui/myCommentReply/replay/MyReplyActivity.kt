package com.norvinor.btmarket.ui.myCommentReply.replay

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractMyReplyBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class MyReplyActivity: BaseActivity<AbstractMyReplyBinding, MyReplyViewModel>() {

    override fun initData() {
        // The first load always starts at page 1 as a refresh.
        viewModel?.loadFirstPage()
    }

    override fun reload() {
        viewModel?.let {
            showLoading()
            // loadMore is set from the failed request (finishNoMoreData(isRefresh)): true after a
            // failed first page, which is loaded again; false after a failed next page, which is
            // asked for again.
            if (it.loadMore) {
                it.loadFirstPage()
            } else {
                it.loadNextPage()
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_reply
    }

    override fun initViewObservable() {

        initRefreshViewObservable(binding.refreshLayout)

    }

    override fun initVariableId(): Int {
        // Binding variable id that the activity layout uses for its view model.
        return BR.viewModel
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }
}
