/*
 * Loads one news type page by page for a list fragment. Refresh fetches page 1 and replaces the
 * adapter contents, while load-more fetches the page after the last one received and appends it.
 * Both go through loadPage, which issues the request and then updates the adapter, the refresh
 * state and the dialogs from the callback. newsType must be set before the first request because
 * it is sent with every call.
 */
package com.norvinor.btmarket.ui.news

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.NewsEntity
import com.norvinor.btmarket.entity.NewsListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.NewsItemViewModel

class NewsFragmentViewModel : BaseViewModel() {
    private val newsAdapter: BaseBindingAdapter<NewsEntity>
    private val listRequest: EntityRequest<NewsListEntity> = EntityRequest(NewsListEntity::class.java)
    /**
     * This is the category sent to the news API; it defaults to 1 and is overwritten from the
     * fragment arguments.
     */
    var newsType: Int = 1

    val adapter: BaseBindingAdapter<NewsEntity>
        get() = newsAdapter

    /**
     * These listeners are called by the refresh layout on pull-down and pull-up.
     */
    val refreshListener: com.scwang.smartrefresh.layout.listener.OnRefreshListener = com.scwang.smartrefresh.layout.listener.OnRefreshListener { refresh() }
    val loadMoreListener: com.scwang.smartrefresh.layout.listener.OnLoadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener { loadMore() }

    fun refresh() {
        loadPage(1, true)
    }

    fun loadMore() {
        // page holds the pageIndex returned by the last successful response, so after receiving
        // page 3 this requests page 4.
        loadPage(page + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        listRequest.request(
            ApiClient.getInstance().service.news(page, newsType),
            object : DataCallback<NewsListEntity> {

                override fun onData(data: NewsListEntity) {
                    this@NewsFragmentViewModel.page = data.pageIndex
                    // A short page marks the end of the list; with pageSize 10 and 7 items this is
                    // true.
                    val hasNoMoreData = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(hasNoMoreData)
                        // An empty first page calls showDateDialog and returns before
                        // showConfirmDialog.
                        if (data.data.isEmpty()){
                            showDateDialog()
                            return
                        }
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(hasNoMoreData)
                    }
                    showConfirmDialog()
                }

                override fun onError(msg: String) {
                    // isRefresh tells finishNoMoreData which of the two loading states to end.
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            }
        )
    }

    init {
        newsAdapter = BaseBindingAdapter(this, NewsItemViewModel::class.java, R.layout.item_news, BR.news)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any request still running when the view model is destroyed.
        listRequest.dispose()
    }
}
