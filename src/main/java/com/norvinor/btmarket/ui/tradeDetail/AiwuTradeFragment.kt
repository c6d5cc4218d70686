/*
 * Shows one trade's details by binding the trade detail layout to an AiWuTradeDetailViewModel.
 * createViewModel gives that model the trade id from the arguments and the activity-scoped
 * TradeDetailViewModel. initData and onErrorRetry both show the loading state, then call
 * loadTradeDetail.
 */
package com.norvinor.btmarket.ui.tradeDetail

import android.arch.lifecycle.ViewModelProviders
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

class AiwuTradeFragment : BaseMvvmFragment<ViewDataBinding, AiWuTradeDetailViewModel>() {

    override fun getBindingVariableId(): Int = BR.viewModel

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_aiwu_trade_detail
    }

    override fun createViewModel(): AiWuTradeDetailViewModel {
        val viewModel = ViewModelProviders.of(this).get(AiWuTradeDetailViewModel::class.java)
        //从参数中读取交易id
        arguments?.run {
            // If the key is absent, the id defaults to 0.
            viewModel.tradeId = this.getInt("tradeId", 0)
        }
        // Scoped to the activity, so sibling fragments share this instance. activity!! throws if
        // the fragment is detached.
        viewModel.shareViewModel =
            ViewModelProviders.of(activity!!).get(TradeDetailViewModel::class.java)

        return viewModel
    }

    override fun initData() {
        showLoading()
        viewModel?.run {
            loadTradeDetail()
        }
    }

    override fun onErrorRetry() {
        showLoading()
        viewModel?.run {
            loadTradeDetail()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
