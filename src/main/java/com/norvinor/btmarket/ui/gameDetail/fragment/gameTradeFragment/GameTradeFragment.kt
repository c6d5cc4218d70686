/*
 * Shows the current game's trades as a refreshable list. The fragment builds a fragment-scoped
 * GameTradeViewModel and gives it the activity's shared GameDetailViewModel. It then attaches an
 * empty-state view to the adapter and starts observing the shared detail, so the first page loads
 * once that detail arrives.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.gameTradeFragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractGameTradeBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel

class GameTradeFragment
    : BaseMvvmFragment<AbstractGameTradeBinding, GameTradeViewModel>() {

    companion object {

        fun newInstance(): GameTradeFragment {
            return GameTradeFragment()
        }
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_gametrade
    }

    override fun initData() {
        val viewModel = viewModel
        viewModel?.let {
            // context!! throws if the fragment is detached; the entity supplies the empty-state
            // text.
            it.tradeAdapter.setEmptyView(R.layout.view_empty, EmptyViewEntity("暂无交易"), context!!)
            // Reads shareViewModel, which obtainViewModel assigns.
            it.observeShareData()
        }
    }

    override fun onErrorRetry() {
        val viewModel = viewModel
        viewModel?.let {
            if (it.loadMore) {
                it.loadFirstPage()
            } else {
                it.loadNextPage()
            }
        }
    }

    override fun createViewModel(): GameTradeViewModel = obtainViewModel()

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
    }

    fun obtainViewModel(): GameTradeViewModel {
        val viewModel: GameTradeViewModel =
                ViewModelProviders.of(this).get(GameTradeViewModel::class.java)
        // Activity-scoped, so this is the same GameDetailViewModel instance the description tab
        // uses; activity!! throws when the fragment is detached.
        val shareViewModel = ViewModelProviders.of(activity!!)
                .get(GameDetailViewModel::class.java)
        // shareViewModel is lateinit in the view model, so it must be assigned here before
        // observeShareData or any request runs.
        viewModel.shareViewModel = shareViewModel
        return viewModel
    }


}
