package com.norvinor.btmarket.ui.home.fragment.market

import com.norvinor.btmarket.adapter.MarketUIAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.MarketUIListEntity
import com.norvinor.btmarket.mvvm.collection.EntityRequest
import com.norvinor.btmarket.network.client.ApiClientHolder

/**
 * Loads the paged default market page into a MarketUIAdapter.
 */
class HomeViewModel : HomeBaseViewModel() {

    private val dataSource = EntityRequest(MarketUIListEntity::class.java)
    private var loading = false
    override var adapter: MarketUIAdapter? = MarketUIAdapter(this).apply {
        setLoadMoreListener(object : MarketUIAdapter.LoadMoreListener {
            override fun onLoadMore() {
                // Ignores load-more while a request is pending, to avoid duplicate pages.
                if (loading) return
                loadNextPage()
            }
        })
    }
    override var refreshListener: com.scwang.smartrefresh.layout.b.d? = null
    override var loadMoreListener: com.scwang.smartrefresh.layout.b.b? = null

    init {
        refreshListener = com.scwang.smartrefresh.layout.b.d { _ -> refresh() }
        loadMoreListener = com.scwang.smartrefresh.layout.b.b { _ ->
            if (!loading) loadNextPage()
        }
    }

    fun refresh() {
        requestPage(1, true)
    }

    fun loadNextPage() {
        // Continues from the page index the server last returned, which is 1 after a refresh.
        requestPage(pageSize + 1, false)
    }

    private fun requestPage(page: Int, isRefresh: Boolean) {
        // Reset in onComplete, so both success and error release the guard.
        loading = true
        dataSource.request(ApiClientHolder.getInstance().getApiService().getDefaultPage(page), object : DataCallback<MarketUIListEntity> {
            override fun onData(data: MarketUIListEntity) {
                pageSize = data.pageIndex
                // An empty page marks the end of the data and disables load-more.
                val noMoreData = data.ui.size == 0
                if (data.ui.size > 1) {
                    // Sorted by the sort field so items appear in ascending order.
                    data.ui.sortWith(HomeViewModelSortComparator())
                }
                if (isRefresh) {
                    adapter?.setData(data.ui)
                    finishRefresh(noMoreData)

                } else {
                    adapter?.addData(data.ui)
                    finishLoadMore(noMoreData)
                }
                showConfirmDialog()
            }

            override fun onError(error: String) {
                // Stops whichever indicator, refresh or load-more, this request started.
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
        // Passes the resume on to the adapter.
        adapter?.onResume()
    }
}
