/*
 * Shows one paged list of open-server entries, for either the today tab or the soon tab. The
 * "soon" boolean in its arguments decides which, and obtainViewModel copies it into the view
 * model's soonOnly before any request is made. initData shows the loading state and asks for page
 * 1. When the host is a HomeActivity, the RecyclerView is also handed to it through bindRv.
 */
package com.norvinor.btmarket.ui.openServer

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractOpenServerFragmentBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.home.HomeActivity

/**
 * 开服单个页面
 */
class OpenServerFragment :
    BaseMvvmFragment<AbstractOpenServerFragmentBinding, OpenServerFragmentViewModel>() {

    override fun createViewModel(): OpenServerFragmentViewModel {
        return obtainViewModel()
    }

    override fun getBindingVariableId(): Int = BR.viewModel

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_open_server
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout!!)
    }

    override fun initData() {
        showLoading()
        viewModel?.loadFirstPage()
        if (activity is HomeActivity) {
            (activity as HomeActivity).bindRv(binding.recyclerView!!)
        }
    }

    /**
     * ViewModelProviders scopes the instance to this fragment, so each tab gets its own view
     * model; soonOnly falls back to false when the arguments or the key are missing.
     */
    fun obtainViewModel(): OpenServerFragmentViewModel =
        ViewModelProviders.of(this).get(OpenServerFragmentViewModel::class.java).apply {
            soonOnly = arguments?.getBoolean("soon", false) ?: false
        }


    override fun onErrorRetry() {
        viewModel?.apply {
            this@OpenServerFragment.showLoading()
            if (loadMore) {
                loadFirstPage()
            } else {
                loadNextPage()
            }
        }
    }
}
