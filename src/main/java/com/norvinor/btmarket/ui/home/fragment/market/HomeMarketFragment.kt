package com.norvinor.btmarket.ui.home.fragment.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractHomeBaseBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.home.HomeActivity

/**
 * Same list screen as H5MarketFragment, backed by HomeViewModel.
 */
class HomeMarketFragment : BaseMvvmFragment<AbstractHomeBaseBinding, HomeViewModel>() {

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
        if (activity is HomeActivity) {
            (activity as HomeActivity).bindRv(binding.recyclerView!!)
        }

        // Unlike H5MarketFragment, loading starts in initData.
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
            // refresh runs again, and a failed load-more asks for the next page again.
            if (loadMore) {
                refresh()
            } else {
                loadNextPage()
            }
        }
    }
}
