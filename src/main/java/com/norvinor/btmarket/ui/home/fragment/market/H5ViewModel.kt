/*
 * Loads the paged H5 market UI list into a MarketUIAdapter. refresh asks for page 1 and replaces
 * the adapter's data, while loadNextPage asks for the page after the inherited lastPageIndex and
 * appends it. The loading flag is set in requestPage and cleared only in onComplete. Both
 * load-more triggers, the adapter's and the refresh layout's, check it, so no new page is
 * requested while one is in flight. Each page is sorted by its sort field before it reaches the
 * adapter.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import com.norvinor.btmarket.adapter.MarketUIAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.MarketUIListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.network.b.ApiClientHolder

class H5ViewModel : HomeBaseViewModel() {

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
     * These are null here and assigned in init. Initializers and init blocks run in source order,
     * so init must stay below these lines or the null would overwrite the listeners.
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
        // lastPageIndex holds the last page index returned by the server, so this asks for the one
        // after it.
        requestPage(lastPageIndex + 1, false)
    }

    fun requestPage(page: Int, isRefresh: Boolean) {
        loading = true
        dataSource.request(ApiClientHolder.getInstance().service.h5UI(page), object : DataCallback<MarketUIListEntity> {
            override fun onData(data: MarketUIListEntity) {
                lastPageIndex = data.pageIndex
                // An empty page is the only end signal: with 0 items, true is passed to
                // finishRefresh or finishLoadMore.
                val noMoreData = data.UI.size == 0
                // Lists of 0 or 1 items need no sorting. sortWith is stable, so items with equal
                // sort values keep the server's order.
                if (data.UI.size > 1) {
                    data.UI.sortWith(H5ViewModelSortComparator())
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

}
