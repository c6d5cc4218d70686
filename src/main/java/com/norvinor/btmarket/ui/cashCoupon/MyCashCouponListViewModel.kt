/*
 * Runs the same paged-list flow as CashCouponListViewModel, but for the current user's vouchers
 * filtered by status. It extends BaseViewModel, passes status to myCashCoupon, and cancels its
 * request in onCleared. Each request reads status at call time, so set it before calling
 * refreshData. A later change takes effect from the next page request.
 */
package com.norvinor.btmarket.ui.cashCoupon

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CashCouponEntity
import com.norvinor.btmarket.entity.CashCouponListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 玩家自己代金券列表
 */
class MyCashCouponListViewModel :BaseViewModel() {

    /**
     * An empty default is sent unchanged as the status argument.
     */
    var status = ""
    val adapter = BaseBindingAdapter<CashCouponEntity>(
        this,
        CashCouponViewModel::class.java,
        R.layout.item_cash_coupon,BR.cashCoupon
    )
    private val request = EntityRequest<CashCouponListEntity>(CashCouponListEntity::class.java)
    val refreshListener = OnRefreshListener { refreshData() }
    val loadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener { loadMoreData() }

    fun refreshData() {
        requestPage(1, true)
    }

    fun loadMoreData() {
        // Adds one to the page index the server last returned; for example, 1 becomes a request
        // for page 2.
        requestPage(lastPageIndex + 1, false)
    }

    private fun requestPage(page: Int, refresh: Boolean) {

        request.request(
            ApiClient.getInstance().service.myCashCoupon(page,status),
            object : DataCallback<CashCouponListEntity> {

                override fun onData(data: CashCouponListEntity) {
                    // Stores the server's current page index in lastPageIndex, the counter that
                    // loadMoreData adds one to.
                    lastPageIndex = data.pageIndex
                    // With pageSize 20, a page of 20 items allows one more load, while 19 or fewer
                    // marks the end.
                    val isLastPage = data.data.size < data.pageSize
                    if (refresh) {
                        adapter.setData(data.data)
                        finishRefresh(isLastPage)
                        // When the first page is empty, this returns early, so showConfirmDialog
                        // is skipped.
                        if (data.data.isEmpty()){
                            showDateDialog()
                            return
                        }
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(isLastPage)
                    }
                    showConfirmDialog()
                }

                override fun onError(errorMessage: String) {
                    // The failed mode is passed on, and rows already loaded stay in the adapter.
                    finishNoMoreData(refresh)
                    showAlertDialog()
                }

            })
    }

    override fun onCleared() {
        // Cancels the pending page request when this view model is cleared.
        request.cancel()
    }
}
