/*
 * One page of the comment pager: a refreshable list whose RvViewModel shares the activity-scoped
 * GameDetailViewModel. initData copies the "sort" argument into sortType, gives the adapter an
 * empty view and a footer, then starts observing shared data. onErrorRetry repeats whichever load
 * failed.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractRvBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel

class CommentRvFragment : BaseMvvmFragment<AbstractRvBinding, RvViewModel>() {

    // data-binding variable id of the view model
    override fun getBindingVariableId(): Int = BR.viewModel

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_comment_rv

    override fun createViewModel(): RvViewModel =
        ViewModelProviders.of(this).get(RvViewModel::class.java).apply {
            // Same activity-scoped instance that CommentFragment uses, so both see one shared game
            // state.
            shareViewModel = ViewModelProviders.of(activity!!).get(GameDetailViewModel::class.java)
        }

    override fun initViews() {
        // Hands the layout's refresh view to the base fragment's refresh handling.
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun initData() {
        arguments?.let {
            // A missing "sort" key yields an empty string, and with no arguments sortType keeps
            // its default; either way it is set before observeShareData is called.
            viewModel?.sortType = it.getString("sort", "")
        }
        viewModel?.let { model ->
            model.adapter.setEmptyView(R.layout.view_empty, EmptyViewEntity("暂无评论"), context!!)
            model.adapter.setFooterView(R.layout.view_detail_comment_footer, "", context!!)
            model.observeShareData()
        }
    }

    override fun onErrorRetry() {
        viewModel?.let { model ->
            showLoading()
            // loadMore tells which request failed: if it is true only the next page is requested
            // again, otherwise the list restarts from the first page.
            if (model.loadMore) {
                model.loadNextPage()
            } else {
                model.loadFirstPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
