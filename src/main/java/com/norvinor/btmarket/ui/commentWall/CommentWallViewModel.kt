/*
 * Loads the comment wall page by page from the API and feeds the results into a binding adapter.
 * refreshData and loadNextPage both go through loadPage, which stores the server's pageIndex in
 * lastPageIndex so that the next load-more asks for the following page. The refresh and load-more
 * listeners call those same two methods, and the shared loader is disposed in onCleared.
 */
package com.norvinor.btmarket.ui.commentWall

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommentWallEntity
import com.norvinor.btmarket.entity.CommentWallListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.home.fragment.market.CommentWallItemViewModel
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CommentWallViewModel : BaseActivityViewModel() {


    fun refreshData() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex holds the page index last returned by the server, so this asks for the page
        // after it.
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(index: Int, refresh: Boolean) {
        val call = ApiClientHolder.getInstance().service.getCommentWall(index)
        loader.request(call, object : DataCallback<CommentWallListEntity> {
            override fun onData(result: CommentWallListEntity) {
                this@CommentWallViewModel.lastPageIndex = (result.pageIndex)
                // A short page marks the end: with pageSize 10 and 7 items, isEnd is true, and
                // that value is passed to finishRefresh or finishLoadMore.
                val isEnd = result.data.size < result.pageSize
                if (refresh) {
                    adapter.setData(result.data)
                    finishRefresh(isEnd)
                    // An empty first page returns early, so showDateDialog is shown instead of
                    // showConfirmDialog.
                    if (result.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    // Load-more results are appended after the rows already shown rather than
                    // replacing them.
                    adapter.addData(result.data)
                    finishLoadMore(isEnd)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // finishNoMoreData is told whether the failed request was a refresh, then the
                // message is shown before the alert dialog.
                finishNoMoreData(refresh)
                ToastUtils.showFormat(message)
                showAlertDialog()
            }
        })
    }

    override fun onCleared() {
        loader.dispose()
    }

    private val loader: EntityRequest<CommentWallListEntity> =
        EntityRequest(CommentWallListEntity::class.java)

    // 8 is the data binding variable id of the item
    val adapter: BaseBindingAdapter<CommentWallEntity> =
        BaseBindingAdapter(this, CommentWallItemViewModel::class.java, R.layout.item_comment_wall_activity, BR.comment)
    val refreshListener: OnRefreshListener = OnRefreshListener { refreshData() }
    val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { loadNextPage() }

    init {
        title.set("评论墙")
    }
}
