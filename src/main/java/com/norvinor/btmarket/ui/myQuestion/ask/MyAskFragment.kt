/*
 * Fragment for the asked-questions list, tied to MyAskViewModel via the viewModel binding variable
 * and the fragment_my_ask layout. It registers the refresh layout with the base class and starts
 * the first refresh, under a loading state, only from onFirstVisible.
 */
package com.norvinor.btmarket.ui.myQuestion.ask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MyAskBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment

class MyAskFragment : BaseFragment<MyAskBinding, MyAskViewModel>() {

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_my_ask
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Retrying shows loading, then chooses by loadMore: true reloads page 1, and false fetches the
     * page after lastPageIndex.
     */
    override fun onErrorRetry() {
        viewModel?.let {
            showLoading()
            if (it.loadMore) {
                it.refresh()
            } else {
                it.loadNextPage()
            }
        }
    }

    override fun onFirstVisible() {
        showLoading()
        viewModel?.refresh()
    }
}
