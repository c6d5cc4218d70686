/*
 * Hosts the description tab of the game detail screen. It binds fragment_desc to a fragment-scoped
 * DescViewModel and hands that model the activity-scoped GameDetailViewModel, so sibling tabs read
 * the same detail. initData then starts watching that shared detail.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.descFragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import android.databinding.ViewDataBinding
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel

class DescFragment
    : BaseMvvmFragment<ViewDataBinding, DescViewModel>() {

    companion object {

        fun newInstance(): DescFragment {
            return DescFragment()
        }
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_desc
    }

    override fun getBindingVariableId(): Int {
        // Must match the variable declared in fragment_desc so the layout receives the view model.
        return BR.descViewModel
    }

    override fun initData() {
        viewModel?.loadScreenshots()
    }

    override fun createViewModel(): DescViewModel = obtainViewModel()

    fun obtainViewModel(): DescViewModel {
        // of(this) scopes DescViewModel to this fragment, while of(activity) returns the one
        // GameDetailViewModel shared by every fragment of the host activity. activity!! throws if
        // the fragment is not attached.
        val viewModel: DescViewModel =
                ViewModelProviders.of(this).get(DescViewModel::class.java)
        val shareViewModel = ViewModelProviders.of(activity!!)
                .get(GameDetailViewModel::class.java)
        // shareViewModel is lateinit, so it must be assigned here before loadScreenshots or any
        // command reads it.
        viewModel.shareViewModel = shareViewModel
        return viewModel
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun hasStateViews(): Boolean {
        return false
    }

}
