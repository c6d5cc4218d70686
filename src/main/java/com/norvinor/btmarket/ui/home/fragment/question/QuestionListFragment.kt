/*
 * Shows question pages in a view pager. The fragment gets a view model scoped to itself and hands
 * it the data binding. When data initialization runs, it builds a QuestionPagerAdapter from the
 * view model's fragments and attaches the view model's page change listener. The pager therefore
 * depends on the view model's fragments and pageChangeListener being ready before initData is
 * called.
 */
package com.norvinor.btmarket.ui.home.fragment.question

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.QuestionListBindingBase
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import kotlinx.android.synthetic.main.fragment_question_list.*

class QuestionListFragment : BaseMvvmFragment<QuestionListBindingBase, QuestionListViewModel>() {
    override fun createViewModel(): QuestionListViewModel? {
        return obtainViewModel()
    }

    override fun initData() {
        viewModel?.apply {
            // Both activity and localClassName are forced non-null, so this must run while the
            // fragment is attached to an activity.
            var fragmentManager = activity?.supportFragmentManager!!
            // Inside the home screen the pages are nested, so they use the child fragment manager
            if (activity?.localClassName!!.contains("HomeActivity")) {
                fragmentManager = childFragmentManager
            }
            view_pager.adapter = QuestionPagerAdapter(fragmentManager, fragments)
            // Setting the limit to the page count keeps every page alive once it is created, so
            // swiping between pages does not rebuild them.
            view_pager.offscreenPageLimit = fragments.size()
            view_pager.addOnPageChangeListener(pageChangeListener)
        }
    }

    fun obtainViewModel(): QuestionListViewModel {
        // ViewModelProviders.of(this) scopes the view model to this fragment, and the fragment's
        // binding is reassigned each time the view model is obtained.
        return ViewModelProviders.of(this).get(QuestionListViewModel::class.java).apply {
            this.binding = this@QuestionListFragment.binding
        }
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun hasStateViews(): Boolean {
        return false
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_question_list
    }

}
