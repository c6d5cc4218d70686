package com.norvinor.btmarket.ui.userInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.UserFollowGameBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment

/**
 * 用户主页：收藏分页（参数 to_user_id）
 */
class CollectionListFragment : BaseFragment<UserFollowGameBinding, UserFollowGameViewModel>() {

    override fun initViews() {
        // A missing argument or missing to_user_id gives 0.
        viewModel?.userId = arguments?.getLong("to_user_id") ?: 0L
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_user_follow_game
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
