/*
 * Shows one tab of the user's cash coupons. The list view model is scoped to this fragment, takes
 * its status from the "type" argument and starts its first load as soon as it is created.
 * initViews then binds the refresh layout to it, and an empty list shows the no-coupon message.
 */
package com.norvinor.btmarket.ui.cashCoupon

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MyCashCouponListBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

/**
 *Detail：我的代金券列表
 */

class MyCashCouponFragment : BaseMvvmFragment<MyCashCouponListBinding, MyCashCouponListViewModel>() {
    override fun createViewModel(): MyCashCouponListViewModel? {
        return createListViewModel()
    }

    /**
     * Loading already starts in createListViewModel, so there is nothing to do here.
     */
    override fun initData() {

    }

    /**
     * Shows loading, then reloads through the list view model, choosing the call by its loadMore
     * flag.
     */
    override fun onErrorRetry() {
        val viewModel = viewModel
        if (viewModel != null) {
            showLoading()
            if (viewModel.loadMore) {
                viewModel.refreshData()
            } else {
                viewModel.loadMoreData()
            }
        }
    }

    fun createListViewModel(): MyCashCouponListViewModel {
        // ViewModelProviders.of(this) hands back the same instance for this fragment while it
        // lives, but each call made with arguments still triggers another refreshData.
        val viewModel = ViewModelProviders.of(this)[MyCashCouponListViewModel::class.java]
        if (arguments != null) {
            // A missing "type" gives an empty status, which makes every item show a disabled
            // button. Without arguments no load starts at all.
            viewModel.status = arguments!!.getString("type", "")
            viewModel.refreshData()
        }
        return viewModel
    }

    override fun initViews() {
        // binding must already be inflated when initViews runs, or the !! throws.
        val refreshLayout = binding!!.refreshLayout
        bindRefreshLayout(refreshLayout)
    }

    override fun getEmptyViewEntity(): EmptyViewEntity {
        return EmptyViewEntity("暂无代金券")
    }

    // data binding variable id of the view model
    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_my_cash_coupon
    }
}
