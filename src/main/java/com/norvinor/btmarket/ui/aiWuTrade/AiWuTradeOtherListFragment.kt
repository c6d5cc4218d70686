package com.norvinor.btmarket.ui.aiWuTrade

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractTradeOtherListBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment

class AiWuTradeOtherListFragment : BaseFragment<AbstractTradeOtherListBinding,AiWuTradeOtherListViewModel>() {

    companion object {}

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_aiwu_trade_other_list
    }

    override fun createViewModel(): AiWuTradeOtherListViewModel {
        return ViewModelProviders.of(this).get(AiWuTradeOtherListViewModel::class.java).apply {
            arguments?.let {
                // Falls back to "Etcpaid" when the "type" key is absent. With no arguments at all,
                // tradeType is never set.
                tradeType = it.getString("type","Etcpaid")
            }
        }
    }

    /**
     * The first load waits for onFirstVisible, so no request starts until the base class decides the
     * page should load.
     */
    override fun onFirstVisible() {
        showLoading()
        viewModel?.loadFirstPage()
    }

    override fun initViews() {
        binding.refreshLayout.apply {
            bindRefreshLayout(this)
        }
    }

    /**
     * 重新加载数据
     */
    override fun onErrorRetry() {
        viewModel?.apply {
            showLoading()
            if(loadMore){
                loadFirstPage()
            }else{
                loadNextPage()
            }
        }
    }
}
