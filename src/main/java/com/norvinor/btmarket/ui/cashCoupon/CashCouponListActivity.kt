/*
 * Hosts the voucher list screen with the base class's state layouts enabled. initData shows
 * loading and requests page one through the view model. initViewObservable hands the binding's
 * refreshLayout to the base class's refresh wiring. reload re-requests data from the loading
 * state.
 */
package com.norvinor.btmarket.ui.cashCoupon

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.CashCouponListBinding2
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class CashCouponListActivity : BaseActivity<CashCouponListBinding2, CashCouponListViewModel>() {

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cash_coupon_list
    }

    /**
     * Returning true opts this screen into the base class's state layouts, which showLoading
     * relies on.
     */
    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initData() {
        showLoading()
        refreshData()
    }

    /**
     * 重载
     */
    override fun reload() {
        // The page is picked from the view model's loadMore flag, and showLoading runs first in
        // both cases.
        viewModel?.run{
            showLoading()
            if (loadMore){
                refreshData()
            }else{
                loadMoreData()
            }
        }
    }

    fun refreshData() {
        // Does nothing when viewModel is null.
        viewModel?.refreshData()
    }

    override fun initViewObservable() {
        binding?.run{
            // Does nothing when binding is null.
            initRefreshViewObservable(refreshLayout)
        }
    }
}
