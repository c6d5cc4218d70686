/*
 * A view model that fetches the redeem-code list from the API one page at a time and feeds it to a
 * binding adapter, which binds a RedeemItemViewModel to each item_myredeem row. The refresh and
 * load-more listeners send pull gestures to refresh and loadNextPage, and both of those go through
 * loadPage. A refresh replaces the adapter's data, while a later page is appended to it. Every
 * request depends on two pieces of shared state: lastPageIndex, which holds the paging position,
 * and type, the status filter the fragment sets.
 */
package com.norvinor.btmarket.ui.shop.fragment

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.RedeemEntity
import com.norvinor.btmarket.entity.RedeemListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RedeemFragmentCommon : BaseViewModel() {
    var type: Int = 0

    // 42 为列表项 ViewModel 的绑定变量 id
    val adapter = BaseBindingAdapter<RedeemEntity>(this, RedeemItemViewModel::class.java, R.layout.item_myredeem, BR.redeem)

    private val listRequest = EntityRequest(RedeemListEntity::class.java)

    val refreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            refresh()
        }
    }

    val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadNextPage()
        }
    }

    fun refresh() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex holds the last page index the server returned, so this asks for the page after
        // it; after a refresh that returned page 1, this requests page 2.
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        showListDialog()
        listRequest.execute(
            ApiClient.getInstance().service.getMyRedeemList(page, type),
            object : DataCallback<RedeemListEntity> {
                override fun onData(data: RedeemListEntity) {
                    // The page index comes from the server's reply rather than from the requested
                    // page, so the next loadNextPage continues from what actually arrived.
                    lastPageIndex = data.pageIndex
                    // With a pageSize of 20, 7 returned items make border true, while exactly 20
                    // make it false; border is passed on as the end-of-list flag when the gesture
                    // finishes.
                    val border = data.data.size < data.pageSize

                    when {
                        isRefresh -> {
                            adapter.setData(data.data)
                            this@RedeemFragmentCommon.finishRefresh(border)

                            // An empty refresh result returns early, so showDateDialog is shown
                            // instead of showConfirmDialog.
                            if (data.data.isEmpty()) {
                                showDateDialog()
                                return
                            }

                        }
                        else -> {
                            adapter.addData(data.data)
                            this@RedeemFragmentCommon.finishLoadMore(border)
                        }
                    }

                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // lastPageIndex is not touched on error, so a retried loadNextPage asks for
                    // the same page again.
                    this@RedeemFragmentCommon.finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            })
    }
}
