/*
 * Hosts the comment wall list screen, bound to a CommentWallViewModel: on start it shows the
 * loading state and asks for the first page, and on reload it picks which page to request from the
 * view model's loadMore flag.
 */
package com.norvinor.btmarket.ui.commentWall

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractCommentWallBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class CommentWallActivity : BaseActivity<AbstractCommentWallBinding, CommentWallViewModel>() {

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_comment_wall
    }

    // data binding variable id
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        showLoading()
        viewModel?.refreshData()
    }

    override fun reload() {
        // With loadMore true the list restarts from page 1; otherwise the page after lastPageIndex
        // is requested.
        viewModel?.apply {
            showLoading()
            if (loadMore) {
                refreshData()
            } else {
                loadNextPage()
            }
        }
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }
}
