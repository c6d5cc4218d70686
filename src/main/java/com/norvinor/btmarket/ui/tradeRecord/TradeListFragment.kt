/*
 * Shows one paged list of trade records for the filter type passed in its arguments, backed by a
 * TradeListViewModel that this fragment creates and configures itself. Loading starts only on
 * first visibility, and the error-retry path reruns either a full refresh or the next-page load.
 */
package com.norvinor.btmarket.ui.tradeRecord

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.TradeListBinding2
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

class TradeListFragment : BaseFragment<TradeListBinding2, TradeListViewModel>() {
    companion object {
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_trade_list
    }

    override fun createViewModel(): TradeListViewModel {
        return obtainViewModel()
    }

    override fun onFirstVisible() {
        showLoading()
        getViewModel()?.refresh()
    }

    override fun onErrorRetry() {
        val viewModel = getViewModel()
        if (viewModel != null) {
            showLoading()
            // Retry picks by loadMore: it refreshes from page 1 when true and loads the next
            // page otherwise.
            if (viewModel.loadMore) {
                viewModel.refresh()
            } else {
                viewModel.loadMore()
            }
        }
    }

    override fun initViews() {
        bindRefreshLayout(binding.mRefreshLayout)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gets the view model scoped to this fragment, so the same instance outlives configuration
     * changes, and copies the "type" argument into it; with no such key it is set to empty, and
     * with no arguments at all it keeps its empty default.
     */
    fun obtainViewModel(): TradeListViewModel {
        val viewModel = ViewModelProviders.of(this).get(TradeListViewModel::class.java)
        arguments?.let {
            viewModel.type = it.getString("type", "")
        }
        return viewModel
    }
}
