package com.norvinor.btmarket.ui.home.fragment.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractHomeBaseBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment
import com.norvinor.btmarket.ui.home.HomeActivity

/**
 * Home-tab list fragment that drives H5ViewModel with pull-to-refresh.
 */
class H5MarketFragment : BaseFragment<AbstractHomeBaseBinding, H5ViewModel>() {
    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_normal_list
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout!!)
    }

    override fun initData() {
        // The list is handed to HomeActivity only when hosted there; other hosts skip this.
        if (activity is HomeActivity) {
            (activity as HomeActivity).bindRv(binding.recyclerView!!)
        }
    }

    override fun onFirstVisible() {
        // The first load is started here, not in initData.
        viewModel?.run {
            showLoading()
            refresh()
        }
    }

    override fun getBindingVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun shouldHandleJump(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onErrorRetry() {
        viewModel?.run {
            showLoading()
            // loadMore is set from the failed request (finishNoMoreData(isRefresh)): a failed
            // refresh runs again from the first page, and a failed load-more asks for the next page
            // again.
            if (loadMore) {
                refresh()
            } else {
                loadNextPage()
            }
        }
    }
}
