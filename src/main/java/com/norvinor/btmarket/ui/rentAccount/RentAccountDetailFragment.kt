/*
 * Builds its view model from the arguments bundle and links it to the hosting activity's view
 * model. It then shows a loading state and asks the view model for the trade detail, both on first
 * load and on error retry.
 */
package com.norvinor.btmarket.ui.rentAccount

import android.arch.lifecycle.ViewModelProviders
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

class RentAccountDetailFragment : BaseMvvmFragment<ViewDataBinding, RentAccountDetailFragmentViewModel>(){
    override fun createViewModel(): RentAccountDetailFragmentViewModel {
        return obtainViewModel()
    }

    fun obtainViewModel(): RentAccountDetailFragmentViewModel {

        // ViewModelProviders hands back the same instance after recreation, so tradeId is
        // reassigned from the arguments each time this runs.
        val model = ViewModelProviders.of(this).get(RentAccountDetailFragmentViewModel::class.java)
        val bundle = arguments
        if (bundle != null) {
            // A missing "tradeId" key gives 0; with no arguments at all, tradeId keeps whatever
            // the view model already holds.
            model.tradeId = bundle.getInt("tradeId",0)
        }

        // Scoping to the activity gives every fragment of that activity the same instance to share
        // state through; activity!! throws if the fragment is not attached.
        model.shareViewModel = ViewModelProviders.of(activity!!).get(RentAccountDetailActivityViewModel::class.java)
        return model
    }

    override fun initData() {
        showLoading()
        viewModel?.requestTradeDetail()
    }
    override fun onErrorRetry() {
        showLoading()
        viewModel?.requestTradeDetail()
    }
    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_rent_account_detail
    }
}
