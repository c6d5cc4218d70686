/*
 * One page of the news pager. Each instance gets its own NewsFragmentViewModel and copies the news
 * type from its arguments into it. It binds the refresh layout and starts the first refresh only
 * when the page first becomes visible.
 */
package com.norvinor.btmarket.ui.news

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractNewsFragmentBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NewsListFragment : BaseFragment<AbstractNewsFragmentBinding, NewsFragmentViewModel>(){
    override fun getBindingVariableId(): Int = BR.viewModel
    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_news
    }

    override fun createViewModel(): NewsFragmentViewModel {
        return obtainViewModel()
    }

    override fun onFirstVisible() {
        showLoading()
        val viewModel = viewModel
        // Loading is deferred until this point, so a page that has never been shown makes no
        // request.
        viewModel?.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onErrorRetry() {
        val viewModel = viewModel
        if (viewModel != null) {
            showLoading()
            // loadMore here is a property of the view model, read to choose between reloading the
            // first page and fetching the next page.
            if (viewModel.loadMore) {
                viewModel.refresh()
            } else {
                viewModel.loadMore()
            }
        }
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout as SmartRefreshLayout)
    }

    fun obtainViewModel(): NewsFragmentViewModel {
        // The view model is scoped to this fragment, so each pager page has a separate view model
        // that survives configuration changes.
        val viewModel = ViewModelProviders.of(this).get(NewsFragmentViewModel::class.java)
        val bundle = arguments
        // Falls back to type 1 when there are no arguments or no "type" key.
        viewModel.newsType = bundle?.getInt("type", 1) ?: 1
        return viewModel
    }
}
