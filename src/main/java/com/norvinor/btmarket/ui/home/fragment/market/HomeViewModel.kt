/*
 * Loads the paged default market page into a MarketUIAdapter, in the same way as the H5 list but
 * from getDefaultPage. refresh fetches page 1 and replaces the data, while loadNextPage fetches
 * the page after the inherited lastPageIndex and appends it. Each response overwrites
 * lastPageIndex. The loading flag is set before each request and cleared only in onComplete, and
 * both load-more paths skip while it is set. onResume is forwarded to the adapter.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import com.norvinor.btmarket.adapter.MarketUIAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.MarketUIListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.network.b.ApiClientHolder

class HomeViewModel : HomeBaseViewModel() {

    private val dataSource = EntityRequest(MarketUIListEntity::class.java)
    private var loading = false
    override var adapter: MarketUIAdapter? = MarketUIAdapter(this).apply {
        setLoadMoreListener(object : MarketUIAdapter.LoadMoreListener {
            override fun onLoadMore() {
                if (loading) return
                loadNextPage()
            }
        })
    }
    /**
     * These are null here and set by the init block below, which runs after these initializers;
     * moving init above them would leave the listeners null.
     */
    override var refreshListener: com.scwang.smartrefresh.layout.listener.OnRefreshListener? = null
    override var loadMoreListener: com.scwang.smartrefresh.layout.listener.OnLoadMoreListener? = null

    init {
        refreshListener = com.scwang.smartrefresh.layout.listener.OnRefreshListener { _ -> refresh() }
        loadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener { _ ->
            if (!loading) loadNextPage()
        }
    }

    fun refresh() {
        requestPage(1, true)
    }

    fun loadNextPage() {
        requestPage(lastPageIndex + 1, false)
    }

    private fun requestPage(page: Int, isRefresh: Boolean) {
        loading = true
        dataSource.request(ApiClientHolder.getInstance().service.getDefaultPage(page), object : DataCallback<MarketUIListEntity> {
            override fun onData(data: MarketUIListEntity) {
                lastPageIndex = data.pageIndex
                // With 0 items, true is passed to finishRefresh or finishLoadMore, which ends
                // paging.
                val noMoreData = data.UI.size == 0
                // A page of 0 or 1 items skips sorting, and the stable sortWith keeps the server
                // order among equal sort values.
                if (data.UI.size > 1) {
                    data.UI.sortWith(HomeViewModelSortComparator())
                }
                if (isRefresh) {
                    adapter?.setData(data.UI)
                    finishRefresh(noMoreData)

                } else {
                    adapter?.addData(data.UI)
                    finishLoadMore(noMoreData)
                }
                showConfirmDialog()
            }

            override fun onError(error: String) {
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }

            override fun onComplete() {
                loading = false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        adapter?.onResume()
    }
}
