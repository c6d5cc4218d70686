package com.norvinor.btmarket.ui.userInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.UserCommentBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment

/**
 * 用户主页：评论分页（参数 to_user_id）
 */
class CommentListFragment : BaseFragment<UserCommentBinding, UserCommentViewModel>() {

    override fun initViews() {
        viewModel?.userId = arguments?.getLong("to_user_id") ?: 0L
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_user_comment
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun onErrorRetry() {
        showLoading()
        viewModel?.refresh()
    }

    /**
     * The first showing and a retry both show the loading view and reload from the start.
     */
    override fun onFirstVisible() {
        showLoading()
        viewModel?.refresh()
    }
}
