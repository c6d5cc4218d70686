/*
 * A fragment that shows one status's redeem codes as a refreshable, paged list, binding the
 * fragment_my_redeem layout to a RedeemFragmentCommon view model. setStatus has to run before the
 * view model is created, because obtainViewModel is what copies type into it. initData starts the
 * first load through refresh, and onErrorRetry shows the loading state again before repeating a
 * request.
 */
package com.norvinor.btmarket.ui.shop.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractRedeemFragmentBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

class RedeemFragment : BaseMvvmFragment<AbstractRedeemFragmentBinding, RedeemFragmentCommon>() {
    var type: Int = 0

    /** The redeem-code status this page lists (1 unused, 3 used). */
    fun setStatus(status: Int) {
        type = status
    }


    override fun createViewModel(): RedeemFragmentCommon {
        return obtainViewModel()
    }

    fun obtainViewModel(): RedeemFragmentCommon {
        // ViewModelProviders.of(this) scopes the view model to this fragment, and also() copies
        // the fragment's current type into it on every call, so the list requests use that status.
        return ViewModelProviders.of(this).get(RedeemFragmentCommon::class.java).also {
            it.type = type
        }
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_my_redeem
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun initData() {
        showLoading()
        viewModel?.let {
            it.refresh()
        }
    }

    override fun onErrorRetry() {
        viewModel?.let {
            showLoading()
            when {
                it.loadMore -> it.refresh()
                else -> it.loadNextPage()
            }
        }
    }
}
