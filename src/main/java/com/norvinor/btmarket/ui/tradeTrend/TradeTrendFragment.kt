/*
 * Shows the sold-trades feed with refresh and paging, and leaves all loading to
 * TradeTrendViewModel. initData requests the first page behind a loading view. After an error,
 * retry repeats either a refresh or a next-page load.
 */
package com.norvinor.btmarket.ui.tradeTrend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.TradeTrendBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

class TradeTrendFragment : BaseMvvmFragment<TradeTrendBinding, TradeTrendViewModel>() {

    override fun initViews() {
        bindRefreshLayout(binding.mRefreshLayout)
    }

    override fun initData() {
        // Loading is shown first, then page 1 is requested through refresh.
        showLoading()
        viewModel?.refresh()
    }

    override fun onErrorRetry() {
        val model = viewModel
        // With no view model, retry does nothing.
        if (model != null) {
            showLoading()
            // Retry picks by loadMore: it refreshes when true and loads the next page otherwise.
            if (model.loadMore) {
                model.refresh()
            } else {
                model.loadMore()
            }
        }
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_trade_trend
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
