/*
 * Hosts the my-comments list screen on MyCommentViewModel. It supplies the layout and binding
 * variable, opts into the base activity's state layouts, loads page 1 in initData and connects the
 * refresh layout to the base refresh observers.
 */
package com.norvinor.btmarket.ui.myCommentReply.comment

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractMyCommentBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class MyCommentActivity : BaseActivity<AbstractMyCommentBinding, MyCommentViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_comment
    }

    // data binding variable id of the view model
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initData() {
        viewModel?.refresh()
    }

    override fun reload() {
        viewModel?.also {vm->
            showLoading()
            // Shows loading first; the view model's loadMore flag then decides whether the retry
            // runs refresh or loadMore.
            if (vm.loadMore) {
                vm.refresh()
            } else {
                vm.loadMore()
            }
        }

    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }
}
