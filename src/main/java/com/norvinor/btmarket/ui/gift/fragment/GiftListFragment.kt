/*
 * Shows the gift list with a refresh layout and a search field, bound to GiftListFragmentViewModel
 * through BR.viewModel. Loading waits until the fragment first becomes visible and then runs an
 * empty search. A keyboard search action runs a search with the view model's searchText. Retrying
 * from the error view either repeats searchKey or loads the next page, depending on loadMore.
 */
package com.norvinor.btmarket.ui.gift.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.GiftListBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment

class GiftListFragment : BaseFragment<GiftListBinding, GiftListFragmentViewModel>() {

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_gift_list
    }

    override fun getEmptyViewEntity(): EmptyViewEntity {
        return EmptyViewEntity("暂无礼包")
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun getBindingVariableId(): Int {
        // binding variable id of the view model
        return BR.viewModel
    }

    override fun initData() {
        // Reads searchText, using "" when it is null. Returning false lets the editor still run
        // its default handling of the action.
        binding.searchEditText.setOnEditorActionListener(object :TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel?.also {
                        val search = viewModel?.searchText?.get()?:""
                        it.search(search)
                    }
                }
                return false
            }

        })
    }

    /**
     * Shows the loading state first, then searches with "" so the first load has no filter.
     */
    override fun onFirstVisible() {
        showLoading()
        search("")
    }

    override fun hasStateViews() = true
    override fun onErrorRetry() {
        viewModel?.also {
            showLoading()
            // When isLoadMore is set, retry restarts the current search; otherwise it requests the
            // next page.
            if(it.loadMore) {
                it.search(it.searchKey)
            } else {
                it.loadNextPage()
            }
        }
    }

    /**
     * Passes the key to the view model; nothing happens if viewModel is null.
     */
    fun search(searchKey: String) {
        viewModel?.search(searchKey)
    }
}
