/*
 * Hosts the filter drawer by binding fragment_filter to a FilterViewModel, then asks that model to
 * load the filter sections once data is initialised.
 */
package com.norvinor.btmarket.ui.gameList

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import android.databinding.ViewDataBinding

class FilterFragment : BaseMvvmFragment<ViewDataBinding, FilterViewModel>() {

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_filter
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): FilterViewModel? {
        return obtainViewModel()
    }

    /**
     * The FilterViewModel is scoped to this fragment, but GameListViewModel comes from the
     * activity's store, so it is the same instance the activity uses and filter changes reach its
     * params. This link must exist before loadFilters runs, because parsing reads those params.
     */
    fun obtainViewModel(): FilterViewModel {
        val viewModel = ViewModelProviders.of(this).get(FilterViewModel::class.java)
        activity?.let {
            viewModel.gameListViewModel = ViewModelProviders.of(it).get(GameListViewModel::class.java)
        }
        return viewModel
    }

    override fun initData() {
        viewModel?.loadFilters()
    }

    override fun hasStateViews(): Boolean {
        return false
    }
}
