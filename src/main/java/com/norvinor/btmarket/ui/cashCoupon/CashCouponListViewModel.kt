/*
 * Loads the paged voucher list into a BaseBindingAdapter. Each row is bound through
 * CashCouponViewModel, item_cash_coupon and the cashCoupon variable. refreshData requests page 1
 * and replaces the rows. loadMoreData requests the page after lastPageIndex and appends. Both go
 * through requestPage, which ends the refresh or load-more state and reports whether the returned
 * page was short. The title bar's end action opens MyCashCouponActivity.
 */
package com.norvinor.btmarket.ui.cashCoupon

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CashCouponEntity
import com.norvinor.btmarket.entity.CashCouponListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CashCouponListViewModel :BaseActivityViewModel(){

    init {
        title.set("代金券")
        subtitle.set("我的代金券")
        showProgress.set(true)
        endCommand = BindingCommand(BindingAction {
            startActivity(MyCashCouponActivity::class.java)
        })
    }

    private var couponStatus = "Usable"
    /**
     * Rows are created through CashCouponViewModel, and each entity is bound to the cashCoupon
     * variable of item_cash_coupon.
     */
    val adapter = BaseBindingAdapter<CashCouponEntity>(
        this,
        CashCouponViewModel::class.java,
        R.layout.item_cash_coupon,BR.cashCoupon
    )
    private val request = EntityRequest<CashCouponListEntity>(CashCouponListEntity::class.java)
    /**
     * These listeners are exposed for the layout's refresh view, so pull-to-refresh and load-more
     * both end up in requestPage.
     */
    val refreshListener = OnRefreshListener { refreshData() }
    val loadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener { loadMoreData() }

    fun refreshData() {
        requestPage(1, true)
    }

    fun loadMoreData() {
        // For example, after a response with pageIndex 2, the next load asks for page 3.
        requestPage(lastPageIndex + 1, false)
    }

    private fun requestPage(page: Int, refresh: Boolean) {

        request.request(
            ApiClient.getInstance().service.getVouchers(page),
            object : DataCallback<CashCouponListEntity> {

                override fun onData(data: CashCouponListEntity) {
                    // The lastPageIndex field holds the server's pageIndex, not a page size. The page
                    // length used for the last-page check is data.pageSize.
                    lastPageIndex = data.pageIndex
                    // A page shorter than pageSize counts as the end. With pageSize 10, seven
                    // items mark the last page. Exactly ten items still allow another load, even
                    // if that next page comes back empty.
                    val isLastPage = data.data.size < data.pageSize
                    if (refresh) {
                        adapter.setData(data.data)
                        finishRefresh(isLastPage)
                        // An empty first page calls showDateDialog and returns before
                        // showConfirmDialog.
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
                    // Tells the base class which mode failed. The adapter is not touched, so rows
                    // already shown stay on screen.
                    finishNoMoreData(refresh)
                    showAlertDialog()
                }

            })
    }
}
