/*
 * Loads pages of articles and keeps them in a binding adapter whose items are described by
 * ArticleTypeNames. refresh and loadNextPage both go through loadPage, which requests a page,
 * stores the returned page index, replaces or appends the items, and closes the matching refresh
 * or load-more state. The refresh and load-more listeners call these same two methods.
 */
package com.norvinor.btmarket.ui.article

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.ArticleEntity
import com.norvinor.btmarket.entity.ArticleListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ArticleListViewModel:BaseActivityViewModel(){

    val items = BaseBindingAdapter<ArticleEntity>(this,ArticleTypeNames::class.java,R.layout.item_article,BR.account)
    private val articleList = EntityRequest<ArticleListEntity>(ArticleListEntity::class.java)

    /**
     * 刷新监听
     */
    val refreshListener = OnRefreshListener {
        refresh()
    }

    /**
     * 加载更多监听
     */
    val loadMoreListener = OnLoadMoreListener {
        loadNextPage()
    }

    init {
        title.set("游戏资讯")
    }

    /**
     * 刷新
     */
    fun refresh() {
        loadPage(1, true)
    }

    /**
     * 加载下一页
     */
    fun loadNextPage() {
        // Asks for one past the page index the server last returned, so after page 3 this requests
        // page 4.
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean){
        articleList.request(ApiClient.getInstance().service.getArticle(page, 0, "New"), object : DataCallback<ArticleListEntity> {
            override fun onData(data: ArticleListEntity) {
                // Taken from the response rather than from the requested page, so the next
                // loadNextPage follows whatever page the server reports.
                lastPageIndex = data.pageIndex
                // Fewer items than the page size marks the last page: with pageSize 20 and 15
                // items returned, noMoreData is true.
                val noMoreData = data.data.size < data.pageSize
                if (isRefresh) {
                    items.setData(data.data)
                    finishRefresh(noMoreData)
                    // An empty first page ends here with showDateDialog, so showConfirmDialog
                    // below runs only for a refresh that has items or for any load-more.
                    if(data.data.isEmpty()){
                        showDateDialog()
                        return
                    }
                } else {
                    items.addData(data.data)
                    finishLoadMore(noMoreData)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // isRefresh is passed on so the failure is reported for the same kind of load that
                // was started.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }

        })
    }

    override fun onCleared() {
        articleList.dispose()
    }
}
