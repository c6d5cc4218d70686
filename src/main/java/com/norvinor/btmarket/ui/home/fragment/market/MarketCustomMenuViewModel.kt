/*
 * Fills a menu adapter with the section's custom menu entries each time onStop runs.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.databinding.ObservableField
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.adapter.MenuAdapter
import com.norvinor.btmarket.entity.CustomMenuEntity
import com.norvinor.btmarket.entity.MarketUIEntity
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel

class MarketCustomMenuViewModel :
    PagedViewModel<MarketUIEntity>() {

    val adapter: ObservableField<BaseBindingAdapter<CustomMenuEntity>> = ObservableField()

    override fun onStop() {
        item?.run {
            viewModel?.run {
                // The adapter is made once, on the first pass that has both an item and a parent
                // view model, and is reused after that.
                if (adapter.get() == null) {
                    adapter.set(MenuAdapter(viewModel!!))
                }
                // If the entry list is null, the adapter keeps its earlier data.
                dataDiy?.run {
                    bindAdapter(this)
                }
            }

        }
    }

    private fun bindAdapter(list: List<CustomMenuEntity>) {
        adapter.get()?.setData(list)
    }
}
