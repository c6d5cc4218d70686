/*
 * Shows one game ranking list inside a parent screen, where several instances of this fragment
 * share one RefreshLayout. The owner sets rankType and calls attachParentRefreshLayout before the
 * view is built. initViews then binds that layout, and initData starts the first-page load through
 * GamerankViewModel. The view model gets the binding from obtainViewModel so it can fill and
 * scroll the list. Later refresh, load-more and retry requests come from outside and are passed to
 * the same view model. ScrollListener lets the list pass scrolls to its parent only while it rests
 * at the top.
 */
package com.norvinor.btmarket.ui.home.fragment.gamerank

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.GamerankBindingBase
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.home.HomeActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_rank_list.*

/**
 * 游戏排行列表
 */
class GamerankFragment : BaseMvvmFragment<GamerankBindingBase, GamerankViewModel>() {
    // Sent with every page request and empty until the owner assigns it. It must be set before
    // initData runs, because reloadFromFirstPage reads it.
    var rankType: String = ""

    // Not owned by this fragment. If attachParentRefreshLayout has not been called before
    // initViews or setRefreshEnabled, reading it throws UninitializedPropertyAccessException.
    lateinit var parentRefreshLayout : RefreshLayout

    override fun createViewModel(): GamerankViewModel {
        return obtainViewModel()
    }

    override fun initData() {
        showLoading()
        reloadFromFirstPage()

        // The host activity gets the list only when it is a HomeActivity. In any other activity
        // this step is skipped.
        if (activity is HomeActivity) {
            (activity as HomeActivity).bindRv(binding.recyclerView)
        }

        normal_view.addOnScrollListener(ScrollListener())
    }

    fun obtainViewModel(): GamerankViewModel {
        // Scoped to this fragment, so each ranking tab has its own view model and its own paging
        // state.
        val viewModel = ViewModelProviders.of(this).get(GamerankViewModel::class.java)
        // The view model needs the binding so it can scroll binding.recyclerView after appending a
        // page.
        viewModel.binding = binding
        return viewModel
    }

    override fun initViews() {
        bindRefreshLayout(parentRefreshLayout)
    }

    override fun getBindingVariableId(): Int {
        // data binding variable id of the fragment layout
        return BR.viewModel
    }

    override fun onErrorRetry() {
        val viewModel = viewModel
        viewModel?.let {
            showLoading()

            if (viewModel.loadMore) {
                viewModel.setRankType(rankType)
            } else {
                viewModel.loadNextPage()
            }
        }
    }

    fun loadNextPage() {
        val viewModel = viewModel
        viewModel?.loadNextPage()
    }

    fun attachParentRefreshLayout(refreshLayout: RefreshLayout) {
        parentRefreshLayout = refreshLayout
    }

    fun reloadFromFirstPage() {
        val viewModel = viewModel
        viewModel?.setRankType(rankType)
    }

    // Acts on the layout shared by all tabs, so the last call wins, whichever tab made it.
    fun setRefreshEnabled(isRefreshEnabled: Boolean) {
        parentRefreshLayout.setEnableRefresh(isRefreshEnabled)
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_rank_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A negative dy means the content moved toward its top. Nested scrolling is turned off
            // so the parent does not react while the list still has rows above.
            if (dy < 0) {
                recyclerView.isNestedScrollingEnabled = false
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // canScrollVertically(-1) is false only at the very top, so nested scrolling comes
                // back once the list has settled there.
                if (!recyclerView.canScrollVertically(-1)) {
                    recyclerView.isNestedScrollingEnabled = true
                }
            }
        }
    }
}
