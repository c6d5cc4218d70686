/*
 * Shows one tab of the question list. The fragment reads its arguments to set up a fragment-scoped
 * QuestionFragmentViewModel, picks the row layout from the type argument and hands its
 * RecyclerView to a HomeActivity host. The first load starts on first visibility unless the search
 * flag is set. After that, requests go through the view model's search or next-page calls.
 */
package com.norvinor.btmarket.ui.home.fragment.question

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.databinding.QuestionFragmentBindingBase
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment
import com.norvinor.btmarket.ui.home.HomeActivity

class QuestionFragment: BaseFragment<QuestionFragmentBindingBase, QuestionFragmentViewModel>() {
    override fun createViewModel(): QuestionFragmentViewModel? {
        return obtainViewModel()
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // Only a HomeActivity host receives the RecyclerView through bindRv; under any other host
        // the list is not bound here.
        if (activity is HomeActivity) {
            (activity as HomeActivity).bindRv(binding.recyclerView)
        }
    }

    override fun onFirstVisible() {
        val viewModel = viewModel

        // In search mode nothing loads until search is called; otherwise page 1 loads with an
        // empty key. The !! throws if no view model exists.
        if (!viewModel!!.isSearch) {
            showLoading()
            search ("")
        }
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): Int {
        setStatusBarColor(R.color.green_38c299, true)

        return R.layout.fragment_questions
    }

    fun obtainViewModel() : QuestionFragmentViewModel {
        val mViewModel = ViewModelProviders.of(this).get(QuestionFragmentViewModel::class.java)
        arguments?.run {
            val type = getInt("type", 0)

            mViewModel.isSearch = getBoolean("search", false)
            // The type is stored as pageIndex, which the view model sends as the first argument of
            // getQuestionList.
            mViewModel.pageIndex = type

            // A type outside 0..3 leaves the adapter field empty, so the view model's later
            // setData and addData calls do nothing.
            when(type){
                0 -> mViewModel.adapter.set(BaseBindingAdapter(mViewModel, QuestionItemViewModel::class.java, R.layout.item_game_question2, BR.question))
                1 -> mViewModel.adapter.set(BaseBindingAdapter(mViewModel, QuestionItemViewModel::class.java, R.layout.item_game_question1, BR.question))
                2 -> mViewModel.adapter.set(BaseBindingAdapter(mViewModel, QuestionItemViewModel::class.java, R.layout.item_game_question3, BR.question))
                3 -> mViewModel.adapter.set(BaseBindingAdapter(mViewModel, QuestionItemViewModel::class.java, R.layout.item_game_question4, BR.question))
            }
        }

        return mViewModel
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
    }

    public override fun onErrorRetry()  {
        val viewModel = viewModel
        if(viewModel != null) {
            showLoading()
            // When loadMore is true, the retry reloads page 1 with the stored key; otherwise it
            // requests the next page.
            if(viewModel.loadMore) {
                viewModel.search(viewModel.searchKey)
            }else {
                viewModel.loadNextPage()
            }
        }
    }

    fun search(searchKey: String) {
        val viewModel = viewModel
        viewModel?.search(searchKey)
    }

    companion object {

    }
}
