/*
 * Hosts the screen listing the user's answers, binding the fragment_my_answer layout to a
 * MyAnswerViewModel through the viewModel variable. initViews hands the refresh layout to the base
 * class. The first load happens in onFirstVisible, which shows the loading state and asks the view
 * model to refresh.
 */
package com.norvinor.btmarket.ui.myQuestion.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MyAnswerBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment

class MyAnswerFragment : BaseFragment<MyAnswerBinding, MyAnswerViewModel>() {

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_my_answer
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    /**
     * On retry after an error, this shows loading again and branches on the view model's loadMore
     * flag: true reloads from page 1, and false requests the page after lastPageIndex.
     */
    override fun onErrorRetry() {
        viewModel?.let {
            showLoading()
            if (it.loadMore){
                it.refresh()
            }else{
                it.loadNextPage()
            }
        }
    }

    override fun onFirstVisible() {
        showLoading()
        viewModel?.refresh()
    }
}
