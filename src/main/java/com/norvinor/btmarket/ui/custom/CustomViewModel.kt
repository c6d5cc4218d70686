/*
 * Loads a paged list of market UI entries from a caller-supplied relative url and query params,
 * and puts them into a MarketUIAdapter. setUrl and setParams must be called before refreshData,
 * because loadPage does nothing while url is null. The loading flag is set when a request starts
 * and cleared in onComplete. While it is set, both the adapter's and the refresh layout's
 * load-more triggers drop new requests.
 */
package com.norvinor.btmarket.ui.custom

import com.norvinor.btmarket.adapter.MarketUIAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.MarketUIListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.c.ApiService
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CustomViewModel : BaseActivityViewModel() {

    /**
     * Set when a request starts and cleared in onComplete; refreshData does not check it.
     */
    private var loading = false
    private var url: String? = null
    private var params: HashMap<String, String>? = null

    private val loader: EntityRequest<MarketUIListEntity> =
        EntityRequest(MarketUIListEntity::class.java)

    val adapter: MarketUIAdapter = MarketUIAdapter(this)

    init {
        adapter.setLoadMoreListener(object : MarketUIAdapter.LoadMoreListener {
            override fun onLoadMore() {
                if (loading) {
                    return
                }
                loadNextPage()
            }
        })
    }

    var refreshListener: OnRefreshListener = OnRefreshListener { refreshData() }
        private set
    var loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        if (loading) {
            return@OnLoadMoreListener
        }
        loadNextPage()
    }
        private set

    /**
     * This is a relative path: loadPage prefixes it with ApiService.baseUrl.
     */
    fun setUrl(url: String?) {
        this.url = url
    }

    fun setParams(params: HashMap<String, String>?) {
        this.params = params
    }

    fun refreshData() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(index: Int, refresh: Boolean) {
        if (url == null) {
            return
        }
        loading = true
        // Page is put in first, so a caller param also named Page replaces it; entries with null
        // values are skipped.
        val param = HashMap<String, String>().apply {
            put("Page", index.toString())
        }
        params?.let {
            for (key in it.keys) {
                it[key]?.let { value ->
                    param.put(key, value)
                }
            }
        }
        val call = ApiClientHolder.getInstance().service.getUrlWithParams(ApiService.baseUrl + url!!, param)
        loader.request(call, object : DataCallback<MarketUIListEntity> {
            override fun onData(result: MarketUIListEntity) {
                this@CustomViewModel.lastPageIndex = (result.pageIndex)
                // The end is reached only when a page comes back empty, whatever its size.
                val isEnd = result.UI.size == 0
                val ui = result.UI
                // sortBy reorders result.UI in place, ascending by its sort field, so the adapter
                // receives the sorted list.
                if (ui.size > 1) {
                    ui.sortBy { it.sort }
                }

                if (refresh) {
                    adapter?.setData(result.UI)
                    finishRefresh(isEnd)
                } else {
                    adapter?.addData(result.UI)
                    finishLoadMore(isEnd)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                finishNoMoreData(refresh)
                showAlertDialog()
            }

            override fun onComplete() {
                loading = false
            }
        })
    }

    /**
     * Passes the resume event on to the adapter.
     */
    override fun onResume() {
        super.onResume()
        adapter?.onResume()
    }

}
