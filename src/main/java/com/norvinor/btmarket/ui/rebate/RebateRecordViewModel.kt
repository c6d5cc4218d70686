/*
 * Loads the user's rebate records a page at a time into a binding adapter whose rows use
 * RebateViewModel2. The pull-to-refresh and load-more listeners call refresh and loadNextPage, and
 * both go through loadPage. The page index reported by the server is stored in the inherited
 * lastPageIndex, so the next request asks for the page after the last one received.
 */
package com.norvinor.btmarket.ui.rebate

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.entity.RebateListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RebateRecordViewModel : BaseActivityViewModel() {

    private val listRepository: EntityRequest<RebateListEntity> = EntityRequest(RebateListEntity::class.java)

    val adapter = BaseBindingAdapter<RebateEntity>(this, RebateViewModel2::class.java, R.layout.item_rebate_record, BR.rebate)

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

    init {
        title.set("")
    }

    /**
     * Always asks for page 1 and replaces the adapter contents instead of appending.
     */
    fun refresh() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        loadPage(lastPageIndex + 1, false)
    }

    /**
     * page goes to getMyRebateList, and isRefresh decides whether rows are replaced or appended
     * and which finish call ends the spinner.
     */
    private fun loadPage(page: Int, isRefresh: Boolean) {
        val service = ApiClientHolder.getInstance().service
        listRepository.execute(service.getMyRebateList(page), object : DataCallback<RebateListEntity> {

            override fun onData(data: RebateListEntity) {
                lastPageIndex = data.pageIndex
                // A short page marks the end. With a pageSize of 10, receiving 7 items gives
                // isLast true, while receiving exactly 10 gives false, so one more, possibly
                // empty, page can still be requested.
                val isLast = data.data.size < data.pageSize
                if (isRefresh) {
                    adapter.setData(data.data)
                    finishRefresh(isLast)
                    // An empty first page calls showDateDialog and returns early, so
                    // showConfirmDialog is skipped.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    adapter.addData(data.data)
                    finishLoadMore(isLast)
                }
                showConfirmDialog()
            }

            // On failure the finish call receives isRefresh, and lastPageIndex stays unchanged, so
            // a retry asks for the same next page.
            override fun onError(message: String) {
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }

        })
    }
}
