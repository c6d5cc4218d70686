/*
 * Shows a pull-to-refresh list of trades whose status filter is picked from a popup window.
 * initData wires the popup so that a chosen status is written to the view model's statusType and a
 * refresh starts. It also gives the adapter an empty view, hands the recycler view to the host
 * when that host is a HomeActivity, and starts the first page load. initViews then binds the
 * refresh layout and turns the view model's refreshing event into showing the popup.
 */
package com.norvinor.btmarket.ui.aiWuTrade

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractTradeListBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.widget.StatusPopupWindow

class AiWuTradeListFragment : BaseMvvmFragment<AbstractTradeListBinding,AiWuTradeListViewModel>() {

    /**
     * Built lazily, so context is read on first use rather than at construction, when it can still
     * be null.
     */
    private val statusPop by lazy { StatusPopupWindow(context) }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_aiwu_trade_list
    }

    override fun initData() {
        statusPop.setOnStatusSelectedListener(object : StatusPopupWindow.OnStatusSelectedListener{
            override fun onStatusSelected(status: Int) {
                // The status is stored before autoRefresh, so it is already set when the refresh
                // starts.
                viewModel?.statusType?.set(status)
                binding.refreshLayout.autoRefresh()
            }
        })
        context?.let { context ->
            viewModel?.apply {
                this.tradeAdapter?.apply { setEmptyView(R.layout.view_empty, EmptyViewEntity("暂无相关交易"), context) }
            }
        }

        activity?.apply {
            // Only a HomeActivity host receives the recycler view; any other host skips this step.
            if (this is HomeActivity){
                this.bindRv(this@AiWuTradeListFragment.binding.recyclerView)
            }
        }

        showLoading()
        viewModel?.apply {
            loadFirstPage()
        }
    }

    override fun initViews() {
        binding.refreshLayout.apply {
            bindRefreshLayout(this)
        }

        // filterChangedEvent runs the same refresh as a status change.
        viewModel?.filterChangedEvent?.observe(this, Observer { binding.refreshLayout.autoRefresh() })
        // A y offset of minus the layout's height moves the drop-down from the layout's bottom
        // edge up to its top edge.
        viewModel?.refreshing?.observe(this, Observer { statusPop.showAsDropDown(binding.refreshLayout, 0, -binding.refreshLayout.height) })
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
