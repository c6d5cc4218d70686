package com.norvinor.btmarket.ui.releaseTrade

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractChooseAccountBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

/**
 * Lists the user's accounts so one can be picked; the empty view tells the user the chosen game
 * has no sub-accounts.
 */
class ChooseAccountFragment : BaseMvvmFragment<AbstractChooseAccountBinding, ChooseAccountViewModel>() {

    override fun getBindingVariableId(): Int {
        // data binding variable id of the layout's view model
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_choose_account
    }

    override fun initData() {
        // The empty view is only attached when context is non-null, so a null result leaves the
        // adapter without one.
        context?.let {
            viewModel?.accountAdapter?.setEmptyView(R.layout.view_empty, EmptyViewEntity("该游戏下暂无小号"), it)
        }
        // The loading state is shown before the request so the state view covers the list until
        // the accounts arrive.
        showLoading()
        viewModel?.loadAccounts()
    }

    override fun createViewModel(): ChooseAccountViewModel {
        val viewModel = ViewModelProviders.of(this).get(ChooseAccountViewModel::class.java)
        viewModel.binding = binding
        return viewModel
    }


    /**
     * Retry repeats the same load path as initData.
     */
    override fun onErrorRetry() {
        showLoading()
        viewModel?.loadAccounts()
    }
}
